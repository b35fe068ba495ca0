package com.ixvevel.app;

import android.view.View;

import app.ui2.ViewClickGuard;

/**
 * Click handlers from MainActivity: kind 0 opens the user menu popup,
 * any other kind toggles the side menu with an animation.
 */
public final class MainClickListener implements View.OnClickListener {

    public final int kind;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ViewClickGuard.getInstance().disableBriefly(view);
                activity.onItemClick(view, "popup");
                activity.showUserMenu(activity);
                // Hides the overlay after the popup menu has been opened.
                activity.binding.menuOverlay.setVisibility(View.GONE);
                break;
            }
            default: {
                ViewClickGuard.getInstance().disableBriefly(view);
                activity.onItemClick(view, "click");
                // An open side menu slides menu and tab out by drawerWidth, a closed one slides them
                // back to 0.
                if (activity.sideMenuOpen) {
                    activity.binding.sideMenuContainer.animate().translationX(activity.drawerWidth).setDuration(500).start();
                    activity.binding.sideMenuTab.animate().translationX(activity.drawerWidth).setDuration(500).start();
                    activity.binding.sideMenuArrow.setRotation(90);
                } else {
                    activity.binding.sideMenuContainer.animate().translationX(0f).setDuration(500).start();
                    activity.binding.sideMenuTab.animate().translationX(0f).setDuration(500).start();
                    activity.binding.sideMenuArrow.setRotation(270);
                }
                // Flipped after the animation starts, so the next tap runs the opposite branch.
                activity.sideMenuOpen = !activity.sideMenuOpen;
                break;
            }
        }
    }
}
