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
            // currentPage already names the next page (the callback advanced it), so it is asked
            // for as it is, up to the last page, and not again while a load is still showing.
            if (page.currentPage <= page.totalPages && !page.loadingDialog.isShowing()) {
                page.setLoading(Boolean.TRUE);
                page.loadBetSlips(false);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
