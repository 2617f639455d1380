package com.brametor.whatsappvideo.downloadmanager.Retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one ApiInterface per base URL, so a base URL changed at run time takes effect on the
 * next call, and hands answers to a ResponseChecker on the main thread.
 */
class ApiClient {

    private static final OkHttpClient client = new OkHttpClient();
    private static final HashMap<String, ApiInterface> apis = new HashMap<>();

    /**
     * Posts callbacks to the main looper; Retrofit would otherwise call back on OkHttp's thread
     * wherever it does not detect Android.
     */
    private static final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    static synchronized ApiInterface api(String baseUrl) {
        ApiInterface api = apis.get(baseUrl);
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainExecutor)
                    .build()
                    .create(ApiInterface.class);
            apis.put(baseUrl, api);
        }
        return api;
    }

    /**
     * Sends call; a 2xx answer goes to onSuccess as its parsed body, an HTTP error to onFail as
     * the Response, a failed call (no connection, unparsable body) to onFail as the Throwable.
     */
    static <T> void enqueue(Call<T> call, final ResponseChecker responseChecker) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    responseChecker.onSuccess(response.body());
                } else {
                    responseChecker.onFail(response);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                responseChecker.onFail(t);
            }
        });
    }
}
