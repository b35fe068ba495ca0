/*
 * Handles two MainActivity buttons, chosen by kind. Kind 0 reports the tap, shows SettingsFragment
 * under the "Settings" tag and hides emptyLayout. Any other kind passes the click on to
 * withdrawTitle.
 */
package com.ixvevel.app;

import android.view.View;

import settings.SettingsFragment;

/**
 * Click handlers from MainActivity: kind 0 opens the settings dialog, any other kind (the money
 * icon) acts like a tap on the balance.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public TabClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.onItemClick(view, "popup");
            new SettingsFragment(activity).show(activity.getSupportFragmentManager(), "Settings");
            activity.binding.emptyLayout.setVisibility(View.GONE);
        } else {
            // performClick runs withdrawTitle's own listener, so this path does nothing of its
            // own, not even hiding emptyLayout.
            activity.binding.withdrawTitle.performClick();
        }
    }
}
