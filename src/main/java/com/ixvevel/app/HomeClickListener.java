/*
 * Handles two lobby taps by kind. Kind 0 scrolls binding.itemSubList back to position 0 without
 * reporting the tap. Any other kind reports it through onItemClick, then starts AffiliateActivity
 * for a logged-in member or shows the user menu. Both paths then hide the binding's emptyLayout.
 */
package com.ixvevel.app;

import android.content.Intent;
import android.view.View;

import com.ixvevel.app.Affiliate.AffiliateActivity;

/**
 * Click handlers from MainActivity: kind 0 scrolls the category list to its start, any other kind
 * opens the affiliate screen.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public HomeClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.binding.itemSubList.smoothScrollToPosition(0);
        } else {
            activity.onItemClick(view, "click");
            if (PreferenceStore.getInstance().isLoggedIn(activity)) {
                activity.startActivity(new Intent(activity, AffiliateActivity.class));
            } else {
                activity.showUserMenu(activity);
            }
        }
        activity.binding.emptyLayout.setVisibility(View.GONE);
    }
}
