/*
 * Declares the requests that ApiClient.api turns into a Retrofit proxy for one base URL. Each
 * method only builds a Call; nothing is sent until ApiClient.enqueue queues it, and Gson then
 * parses the body into the declared return type. The paths have no leading slash, so Retrofit
 * appends them to the path of the base URL; Retrofit requires that base URL to end in "/".
 */
package com.brametor.whatsappvideo.downloadmanager.Retrofit;

import com.brametor.whatsappvideo.downloadmanager.DailyMotionModel.MainDailyModel;
import com.brametor.whatsappvideo.downloadmanager.GetTrendingdownloadModel.MainTrendingModel;
import com.brametor.whatsappvideo.downloadmanager.Gettopdownloadmodel.MainTopDownloadModel;
import com.brametor.whatsappvideo.downloadmanager.MOdels.Model;
import com.brametor.whatsappvideo.downloadmanager.VimeoModel.MainVimeoModel;
import com.brametor.whatsappvideo.downloadmanager.admodel.MainAdModel;
import com.brametor.whatsappvideo.downloadmanager.sponsermodel.MainSponserModel;
import com.brametor.whatsappvideo.downloadmanager.tabsfragments.youtubevideomodelpac.MainYouVidModel;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The requests of all servers the app reads, each relative to the base URL of its server.
 */
interface ApiInterface {

    /**
     * Vimeo's player config.
     */
    @GET("video/{id}/config")
    Call<MainVimeoModel> getVimeoConfig(@Path("id") String id);

    /**
     * Dailymotion's player metadata.
     */
    @GET("player/metadata/video/{id}")
    Call<MainDailyModel> getDailyMetadata(@Path("id") String id);

    /**
     * The YouTube Data API's video list.
     */
    @GET("youtube/v3/videos")
    Call<MainYouVidModel> getYouVideos(@Query("part") String part, @Query("chart") String chart,
                                       @Query("pageToken") String pageToken, @Query("regionCode") String regionCode,
                                       @Query("videoCategoryId") String videoCategoryId,
                                       @Query("maxResults") String maxResults, @Query("key") String key);

    /**
     * The app's own backend from here on; pages start at 1.
     */
    @GET("topdownloads")
    Call<MainTopDownloadModel> getTopDownloads(@Query("page") int page);

    /**
     * The page is sent as ?page=N and counts from 1, like the top downloads;
     * getMyTrendingDownloadVideo_more passes it through unchanged.
     */
    @GET("trending")
    Call<MainTrendingModel> getTrending(@Query("page") int page);

    /**
     * Takes no parameters, so one call fetches every ad the backend serves.
     */
    @GET("ads")
    Call<MainAdModel> getAds();

    /**
     * Takes no parameters, so one call fetches the whole sponsor list.
     */
    @GET("sponsors")
    Call<MainSponserModel> getSponsors();

    /**
     * The answer is a bare JSON array, so the type is a list rather than a wrapper model.
     */
    @GET("wallpapers")
    Call<ArrayList<Model>> getWallpapers();

    /**
     * Kept as a raw JsonArray; Callingwebservices_TopDownload.getMyQuotes turns it back into text,
     * which StatusAppMainActivity parses with org.json.
     */
    @GET("quotes")
    Call<JsonArray> getQuotes();
}
