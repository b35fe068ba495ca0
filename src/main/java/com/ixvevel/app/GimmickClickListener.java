/*
 * Reports a lobby tap through activity.onItemClick, then acts by kind. Kind 0 opens the support
 * page. Otherwise DepositActivity starts when PreferenceStore says the member is logged in, and
 * the user menu shows when not. Every path ends by hiding the binding's emptyLayout, so an open
 * language list closes.
 */
package com.ixvevel.app;

import android.content.Intent;
import android.view.View;

import com.ixvevel.app.Deposit.DepositActivity;

/**
 * Click handlers from MainActivity: kind 0 is a spin banner (the redemption gimmick), any other
 * kind the deposit button.
 */
public final class GimmickClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public GimmickClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onItemClick(view, "click");
        if (kind == 0) {
            activity.openSupportPage();
        } else if (PreferenceStore.getInstance().isLoggedIn(activity)) {
            activity.startActivity(new Intent(activity, DepositActivity.class));
        } else {
            activity.showUserMenu(activity);
        }
        activity.binding.emptyLayout.setVisibility(View.GONE);
    }
}
