/*
 * Handles two MainActivity buttons, chosen by kind. Kind 0 opens MissionActivity for a logged-in
 * member and the user menu otherwise. Any other kind opens or closes loadingLayout, using its
 * visibility as the open state, and turns drawerIcon to match. Every path hides emptyLayout at the
 * end.
 */
package com.ixvevel.app;

import android.content.Intent;
import android.view.View;

import com.ixvevel.app.Mission.MissionActivity;

/**
 * Click handlers from MainActivity: kind 0 opens the missions, any other kind opens or closes the
 * wallet details, loading the platform wallets when it opens.
 */
public final class WalletClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public WalletClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.onItemClick(view, "click");
            if (PreferenceStore.getInstance().isLoggedIn(activity)) {
                activity.startActivity(new Intent(activity, MissionActivity.class));
            } else {
                activity.showUserMenu(activity);
            }
        } else {
            activity.onItemClick(view, "popup");
            // The arrow is 180 when open and 0 when closed, as with a tap on the balance.
            if (activity.binding.loadingLayout.getVisibility() == View.GONE) {
                activity.binding.drawerIcon.setRotation(180f);
                activity.binding.loadingLayout.setVisibility(View.VISIBLE);
                // Raised above its sibling views, so the open panel is not drawn behind them.
                activity.binding.loadingLayout.bringToFront();
                if (PreferenceStore.getInstance().isLoggedIn(activity)) {
                    // The wallets load only when opening and only while logged in; a guest sees
                    // the panel with no request sent.
                    MainActivity.loadOtherWallets(activity);
                }
            } else {
                activity.binding.drawerIcon.setRotation(0f);
                activity.binding.loadingLayout.setVisibility(View.GONE);
            }
        }
        activity.binding.emptyLayout.setVisibility(View.GONE);
    }
}
