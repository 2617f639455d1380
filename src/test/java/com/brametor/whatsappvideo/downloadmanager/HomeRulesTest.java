/*
 * Checks two list rules without the home screen: whether either pagination listener asks for the
 * next page from a single scroll, and how the search list's adapter filters its entries. The
 * helper asks builds a layout manager that reports fixed positions and counts, hangs one of the
 * two listener kinds on it, fires one downward scroll and reports whether loadMoreItems ran.
 */
package com.brametor.whatsappvideo.downloadmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brametor.whatsappvideo.downloadmanager.adapters.SearchListViewAdapter;
import com.brametor.whatsappvideo.downloadmanager.paginate.PaginationScrollListener;
import com.brametor.whatsappvideo.downloadmanager.paginate.PaginationScrollListenerGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The rules the home screen's lists rest on: when a scroll asks for the next page, and the search
 * list's filter.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /**
     * Whether a scroll asks for more with rows first .. first + shown - 1 of total in view.
     */
    static boolean asks(boolean grid, int first, int shown, int total, boolean loading, boolean lastPage) {
        Context context = RuntimeEnvironment.getApplication();
        // A span count of 1 makes the grid behave as a plain list, so one manager serves both
        // listener kinds. Each override returns the arguments, so the listener sees the given
        // window without any laid-out views.
        GridLayoutManager manager = new GridLayoutManager(context, 1) {
            @Override
            public int getChildCount() {
                return shown;
            }

            @Override
            public int getItemCount() {
                return total;
            }

            @Override
            public int findFirstVisibleItemPosition() {
                return first;
            }

            @Override
            public int findLastVisibleItemPosition() {
                // The last visible position follows from the window: first 12 and shown 8 give 19,
                // the final row of a 20-row list.
                return first + shown - 1;
            }
        };
        // A one-element array lets the anonymous loadMoreItems record the call, because captured
        // locals must stay effectively final.
        boolean[] asked = {false};
        // The two anonymous subclasses differ only in their base class; loading and lastPage pass
        // straight through, so each test case can switch them on its own.
        RecyclerView.OnScrollListener listener = grid ? new PaginationScrollListenerGrid(manager) {
            protected void loadMoreItems() {
                asked[0] = true;
            }

            public int getTotalPageCount() {
                return 50;
            }

            public boolean isLastPage() {
                return lastPage;
            }

            public boolean isLoading() {
                return loading;
            }
        } : new PaginationScrollListener(manager) {
            protected void loadMoreItems() {
                asked[0] = true;
            }

            public int getTotalPageCount() {
                return 50;
            }

            public boolean isLastPage() {
                return lastPage;
            }

            public boolean isLoading() {
                return loading;
            }
        };
        // A dy of 10 is a downward scroll. The new RecyclerView is only the source of the event;
        // the positions come from the manager overrides above.
        listener.onScrolled(new RecyclerView(context), 0, 10);
        return asked[0];
    }

    @Test
    public void listsAskForMoreOnlyWhenTheirEndIsInView() {
        for (boolean grid : new boolean[]{false, true}) {
            // Rows 12..19 of 20 are shown and the last row is in view, so both listeners ask.
            assertTrue(asks(grid, 12, 8, 20, false, false));
            // Rows 6..13 of 20 shown: rows remain below, so no page yet.
            assertFalse(asks(grid, 6, 8, 20, false, false));
            // Same window as the asking case, but a load already running holds the request back.
            assertFalse(asks(grid, 12, 8, 20, true, false));
            // Same window again, but with the last page reached there is nothing more to ask for.
            assertFalse(asks(grid, 12, 8, 20, false, true));
            // A list no longer than the rows shown.
            assertFalse(asks(grid, 0, 5, 5, false, false));
        }
    }

    @Test
    public void searchFilterIgnoresCaseAndShowsAllForEmptyText() {
        List<String> all = Arrays.asList("Vimeo.com", "dailymotion.com", "vine");
        SearchListViewAdapter adapter = new SearchListViewAdapter(RuntimeEnvironment.getApplication(), all);
        // Upper-case "VI" still matches "Vimeo.com" and "vine" but not "dailymotion.com", and the
        // matches keep their order in the source list.
        adapter.filter("VI");
        assertEquals(Arrays.asList("Vimeo.com", "vine"), Arrays.asList(adapter.getItem(0), adapter.getItem(1)));
        assertEquals(2, adapter.getCount());
        // Empty text brings back all three entries rather than matching none.
        adapter.filter("");
        assertEquals(3, adapter.getCount());
    }
}
