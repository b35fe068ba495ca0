/*
 * Handles taps on MainActivity views, branching on the mode given at construction: mode 0 opens
 * the support page, and every other mode acts on activity.selectedLiveItem. For that item it
 * launches a game, shows the maintenance text, sends a logged-out user to the user menu, or opens
 * SubGameActivity for a non-loadable game type, then hides the overlay.
 */
package com.ixvevel.app;

import android.content.Intent;
import android.view.View;

import app.ui2.ViewClickGuard;

public final class ClickHandler implements View.OnClickListener {

    public final int mode;
    public final MainActivity activity;

    public ClickHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // default is written before case 0 but only runs for modes other than 0; the return below
        // keeps it from falling through into openSupportPage.
        switch (mode) {
            default: {
                ViewClickGuard.getInstance().disableBriefly(view);
                activity.onItemClick(view, "click");

                // Only a "Game type" item (matched case-insensitively) can open the sub-game page;
                // any other type launches with the item's own code.
                if (activity.selectedLiveItem.type.equalsIgnoreCase("Game type")) {
                    if (activity.selectedLiveItem.loadable) {
                        if (PreferenceStore.getInstance().isLoggedIn(activity)) {
                            if (activity.selectedLiveItem.maintenance) {
                                ErrorReporter.getInstance().showMessage(activity, false, activity.selectedLiveItem.maintenanceText);
                            } else {
                                // A whole game type is launched with an empty game code.
                                activity.launchGame(String.valueOf(activity.selectedLiveItem.gameTypeId), "");
                            }
                        } else {
                            activity.showUserMenu(activity);
                        }
                    } else if (activity.selectedLiveItem.maintenance) {
                        ErrorReporter.getInstance().showMessage(activity, false, activity.selectedLiveItem.maintenanceText);
                    } else {
                        // A non-loadable type opens SubGameActivity without a login check, passing
                        // mainCode and the numeric gameTypeId.
                        Intent intent = new Intent(activity, SubGameActivity.class);
                        intent.putExtra("mainCode", activity.mainCode);
                        intent.putExtra("gameTypeId", activity.selectedLiveItem.gameTypeId);
                        activity.startActivity(intent);
                    }

                } else {
                    if (PreferenceStore.getInstance().isLoggedIn(activity)) {
                        if (activity.selectedLiveItem.maintenance) {
                            ErrorReporter.getInstance().showMessage(activity, false, activity.selectedLiveItem.maintenanceText);
                        } else {

                            activity.launchGame(String.valueOf(activity.selectedLiveItem.gameTypeId), activity.selectedLiveItem.code);
                        }
                    } else {
                        activity.showUserMenu(activity);
                    }
                }

                activity.binding.overlay.setVisibility(View.GONE);
                return;
            }

            case 0:
                activity.openSupportPage();
        }
    }
}
