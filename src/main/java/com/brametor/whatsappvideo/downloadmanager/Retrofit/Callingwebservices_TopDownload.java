package com.brametor.whatsappvideo.downloadmanager.Retrofit;

import android.content.Context;

import com.brametor.whatsappvideo.downloadmanager.Constant;
import com.google.gson.JsonArray;

/**
 * Reads the app's own backend at Constant.base_url: top downloads, trending posts, ads, sponsors,
 * wallpapers and quotes.
 */
public class Callingwebservices_TopDownload {

    private static final Callingwebservices_TopDownload instance = new Callingwebservices_TopDownload();

    public static Callingwebservices_TopDownload getInstance() {
        return instance;
    }

    /**
     * Page 1 of the top downloads, a Gettopdownloadmodel.MainTopDownloadModel.
     */
    public void getMyDownloadVideo(Context context, ResponseChecker responseChecker) {
        getMyDownloadVideo_more(context, 1, responseChecker);
    }

    public void getMyDownloadVideo_more(Context context, int page, ResponseChecker responseChecker) {
        ApiClient.enqueue(ApiClient.api(Constant.base_url).getTopDownloads(page), responseChecker);
    }

    /**
     * Page 1 of the trending posts, a GetTrendingdownloadModel.MainTrendingModel.
     */
    public void getMyTrendingDownloadVideo(Context context, ResponseChecker responseChecker) {
        getMyTrendingDownloadVideo_more(context, 1, responseChecker);
    }

    public void getMyTrendingDownloadVideo_more(Context context, int page, ResponseChecker responseChecker) {
        ApiClient.enqueue(ApiClient.api(Constant.base_url).getTrending(page), responseChecker);
    }

    /**
     * Answers an admodel.MainAdModel.
     */
    public void getmyAdmodel(Context context, ResponseChecker responseChecker) {
        ApiClient.enqueue(ApiClient.api(Constant.base_url).getAds(), responseChecker);
    }

    /**
     * Answers a sponsermodel.MainSponserModel.
     */
    public void getMySponsorAds(Context context, ResponseChecker responseChecker) {
        ApiClient.enqueue(ApiClient.api(Constant.base_url).getSponsors(), responseChecker);
    }

    /**
     * Answers an ArrayList of MOdels.Model.
     */
    public void getMyWallpapers(Context context, ResponseChecker responseChecker) {
        ApiClient.enqueue(ApiClient.api(Constant.base_url).getWallpapers(), responseChecker);
    }

    /**
     * Answers the quotes as the text of a JSON array of {object_id, post_content}.
     */
    public void getMyQuotes(Context context, final ResponseChecker responseChecker) {
        ApiClient.enqueue(ApiClient.api(Constant.base_url).getQuotes(), new ResponseChecker() {
            @Override
            public void onSuccess(Object o) {
                responseChecker.onSuccess(((JsonArray) o).toString());
            }

            @Override
            public void onFail(Object o) {
                responseChecker.onFail(o);
            }
        });
    }
}
