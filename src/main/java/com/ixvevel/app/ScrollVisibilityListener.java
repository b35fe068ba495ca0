package com.ixvevel.app;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows or hides MainActivity's scroll indicators as the category list scrolls.
 */
public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;

    public ScrollVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides an indicator when the list cannot scroll further in its direction.
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 1 checks downward, -1 upward. INVISIBLE keeps the indicator's space, so the layout does
        // not shift.
        if (!recyclerView.canScrollVertically(1)) {
            activity.binding.scrollDownIndicator.setVisibility(View.INVISIBLE);
        } else {
            activity.binding.scrollDownIndicator.setVisibility(View.VISIBLE);
        }

        if (!recyclerView.canScrollVertically(-1)) {
            activity.binding.scrollUpIndicator.setVisibility(View.INVISIBLE);
        } else {
            activity.binding.scrollUpIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows indicators based on scroll direction and whether the last item is fully visible.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Moving in one direction proves content now lies behind, so the opposite indicator is
        // shown.
        if (dy > 0) {
            activity.binding.scrollUpIndicator.setVisibility(View.VISIBLE);
        } else if (dy < 0) {
            activity.binding.scrollDownIndicator.setVisibility(View.VISIBLE);
        }

        boolean canScrollVertically = false;
        RecyclerView list = activity.binding.categoryList;
        // The cast requires the list to use a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        RecyclerView.Adapter adapter = list.getAdapter();
        if (layoutManager != null && adapter != null) {
            int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
            // With no child returned, -1 is compared, which is below the last index of any
            // non-empty adapter, so the down indicator shows.
            canScrollVertically = lastVisible < adapter.getItemCount() - 1;
        }

        // Only ever shows the down indicator; hiding it is left to onScrollStateChanged.
        if (canScrollVertically) {
            activity.binding.scrollDownIndicator.setVisibility(View.VISIBLE);
        }
    }
}
