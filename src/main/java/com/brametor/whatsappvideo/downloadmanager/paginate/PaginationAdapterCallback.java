package com.brametor.whatsappvideo.downloadmanager.paginate;

/**
 * Callback for retrying a failed page load.
 */
public interface PaginationAdapterCallback {
    /**
     * Implementations should request again the page whose load failed.
     */
    void retryPageLoad();
}
