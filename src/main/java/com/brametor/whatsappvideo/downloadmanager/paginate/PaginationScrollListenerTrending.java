package com.brametor.whatsappvideo.downloadmanager.paginate;

import android.support.v7.widget.LinearLayoutManager;

/**
 * The trending list's scroll listener: the scheme of PaginationScrollListener.
 */
public abstract class PaginationScrollListenerTrending extends PaginationScrollListener {

    public PaginationScrollListenerTrending(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }
}
