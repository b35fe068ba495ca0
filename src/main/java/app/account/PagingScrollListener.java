package app.account;

import android.widget.AbsListView;

public final class PagingScrollListener implements AbsListView.OnScrollListener {
    public final BettingRecordFragment fragment;

    public PagingScrollListener(BettingRecordFragment fragment) {
        this.fragment = fragment;
    }

    // Loads the next page once the end of the list is reached
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end is reached when the last visible position equals the item count; an empty list
        // never triggers it.
        if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount != 0) {
            BettingRecordFragment page = fragment;
            // The page count rises on every end-reached callback, even when nothing loads. With
            // totalPages 3, moving to page 2 loads, but page 3 does not.
            page.currentPage++;
            if (page.currentPage < page.totalPages) {
                page.setLoading(Boolean.TRUE);
                page.loadBetSlips(true);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
