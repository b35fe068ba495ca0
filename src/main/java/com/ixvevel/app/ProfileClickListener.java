/*
 * Handles two MainActivity buttons, chosen by kind. Kind 0 turns on loading and sends a version
 * request with the app language, a fixed version string and "true", and the reply goes to
 * CheckVersionCallback. Any other kind opens PersonalInfoActivity for a logged-in member and the
 * user menu otherwise.
 */
package com.ixvevel.app;

import android.content.Intent;
import android.view.View;

import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;

import app.network.ApiClient;

/**
 * Click handlers from MainActivity: kind 0 (the guest's country button) asks for the app settings,
 * whose answer opens the country list; any other kind (the avatar) opens the member's profile.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public ProfileClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onItemClick(view, "popup");
        if (kind == 0) {
            activity.setLoading(true);
            ApiClient.getInstance().getApi().getVersion(ErrorReporter.getInstance().getLanguage(activity), "1.2.36", "true").enqueue(new CheckVersionCallback(activity));
        } else if (PreferenceStore.getInstance().isLoggedIn(activity)) {
            activity.startActivity(new Intent(activity, PersonalInfoActivity.class));
        } else {
            activity.showUserMenu(activity);
        }
        // Runs for every kind, after the action has started.
        activity.binding.emptyLayout.setVisibility(View.GONE);
    }
}
