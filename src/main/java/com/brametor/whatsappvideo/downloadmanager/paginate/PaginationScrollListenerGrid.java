/*
 * Grid scroll listener that asks its subclass for the next page once the end of the list comes
 * into view. On each scroll event it reads positions and counts from the GridLayoutManager passed
 * to the constructor, checks the subclass's isLoading and isLastPage answers, and calls
 * loadMoreItems when the visible window reaches the item count. The subclass owns the loading
 * state: isLoading must turn true while a page loads, or every further scroll event near the end
 * can request the same page again.
 */
package com.brametor.whatsappvideo.downloadmanager.paginate;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

public abstract class PaginationScrollListenerGrid extends RecyclerView.OnScrollListener {

    private RecyclerView.LayoutManager mLayoutManager;



    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private int startingPageIndex = 0;

    /**
     * Positions are read from this manager on every scroll event, so it must be the one attached
     * to the RecyclerView.
     */
    public PaginationScrollListenerGrid(GridLayoutManager layoutManager) {

        this.layoutManager = layoutManager;
    }

    GridLayoutManager layoutManager;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        try {

            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();


            Log.i("more", " visibleitemcount " + visibleItemCount);
            int totalItemCount = layoutManager.getItemCount();
            Log.i("more", " totalItemCount " + totalItemCount);
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            Log.i("more", " firstVisibleItemPosition " + firstVisibleItemPosition);


            // Once isLastPage returns true no further page is requested, however far the user
            // scrolls.
            if (!isLoading() && !isLastPage()) {
                if (!isLoading()) {
                    // Example: 20 items, 8 children, first visible 12 gives 20 >= 20, the end is
                    // in view and a load starts; the second test skips lists no longer than the
                    // children shown.
                    if ((firstVisibleItemPosition + visibleItemCount >= totalItemCount)
                            && (totalItemCount > visibleItemCount)) {
                        loadMoreItems();
                    }
                }

            }
        }catch (Exception e){
            // Any exception from the layout manager or the subclass calls is logged and swallowed,
            // so scrolling carries on.
            Log.i("more", " exception " + e );

            e.printStackTrace();
        }
    }

    /**
     * Called on the main thread from onScrolled; it should start the load and make isLoading
     * return true.
     */
    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
