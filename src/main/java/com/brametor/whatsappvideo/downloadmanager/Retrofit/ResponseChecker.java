package com.brametor.whatsappvideo.downloadmanager.Retrofit;

/**
 * Receives the answer of one call of this package, on the main thread.
 */
public interface ResponseChecker {

    /**
     * o is the parsed answer, of the model type the call names.
     */
    void onSuccess(Object o);

    /**
     * o is the retrofit2.Response of an HTTP error, or the Throwable of a failed call.
     */
    void onFail(Object o);
}
