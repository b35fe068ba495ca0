/*
 * Routes two of the lobby's taps by kind and reports each one first through activity.onItemClick
 * with its action label. Kind 0 toggles the binding's emptyLayout, which holds the language list.
 * Any other kind goes to personal info for a logged-in member and to the user menu otherwise, then
 * hides emptyLayout.
 */
package com.ixvevel.app;

import android.view.View;

/**
 * Click handlers from MainActivity: kind 0 opens or closes the language list, any other kind opens
 * the platform wallets.
 */
public final class FundsClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public FundsClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.onItemClick(view, "popup");
            // open is read before the change, so a visible list is hidden, and a hidden one is
            // shown and raised above its siblings so nothing covers it.
            boolean open = activity.binding.emptyLayout.getVisibility() == View.VISIBLE;
            activity.binding.emptyLayout.setVisibility(open ? View.GONE : View.VISIBLE);
            if (!open) {
                activity.binding.emptyLayout.bringToFront();
            }
        } else {
            activity.onItemClick(view, "click");
            if (PreferenceStore.getInstance().isLoggedIn(activity)) {
                activity.openPersonalInfo();
            } else {
                activity.showUserMenu(activity);
            }
            activity.binding.emptyLayout.setVisibility(View.GONE);
        }
    }
}
