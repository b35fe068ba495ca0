/*
 * Runs one of two MainActivity actions, picked by the kind fixed at construction. Both actions
 * briefly disable the tapped view and then hide the menu overlay.
 */
package com.ixvevel.app;

import android.view.View;

import app.announcement.AnnouncementFragment;
import app.ui2.ViewClickGuard;

/**
 * Click handlers from MainActivity: kind 0 scrolls the category list to its end,
 * any other kind opens the announcement dialog.
 */
public final class MainAnnouncementClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainAnnouncementClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ViewClickGuard.getInstance().disableBriefly(view);
                // Targets the last category, so a list of 10 scrolls to position 9.
                activity.binding.categoryList.smoothScrollToPosition(activity.categories.size() - 1);
                activity.binding.menuOverlay.setVisibility(View.GONE);
                break;
            }
            default: {
                ViewClickGuard.getInstance().disableBriefly(view);
                activity.onItemClick(view, "click");
                // The dialog is built from countryInfo as it stands at click time, and it is added
                // in a new transaction tagged "Announcement".
                final androidx.fragment.app.DialogFragment dialog = new AnnouncementFragment(activity.countryInfo);
                final androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                dialog.show(fm.beginTransaction(), "Announcement");
                activity.binding.menuOverlay.setVisibility(View.GONE);
                break;
            }
        }
    }
}
