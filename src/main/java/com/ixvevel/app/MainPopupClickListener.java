/*
 * Runs one of two MainActivity actions, picked by the kind fixed at construction. The bonus path
 * briefly disables the tapped view, passes "popup" to onItemClick and hides the menu overlay. The
 * toggle path is gated by PreferenceStore's walletTransferEnabled flag.
 */
package com.ixvevel.app;

import android.view.View;

import app.bonus.BonusDialogFragment;
import app.ui2.ViewClickGuard;

/**
 * Click handlers from MainActivity: kind 0 opens the bonus dialog,
 * any other kind toggles the popup layout.
 */
public final class MainPopupClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainPopupClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ViewClickGuard.getInstance().disableBriefly(view);
                activity.onItemClick(view, "popup");
                // countryInfo has to be set before this tap, since its countryCode is read to
                // build the dialog.
                final androidx.fragment.app.DialogFragment dialog = new BonusDialogFragment(activity.countryInfo.countryCode);
                final androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                dialog.show(fragmentTransaction, "Bonus");
                activity.binding.menuOverlay.setVisibility(View.GONE);
                break;
            }
            default: {
                // With wallet transfer disabled, the click does nothing: no sound and no
                // toggle.
                if (PreferenceStore.getInstance().walletTransferEnabled) {
                    // Unlike kind 0, this path skips ViewClickGuard, so each quick repeated tap
                    // toggles the layout again.
                    AppDelegate.playSoundEffect("popup");
                    // Visibility holds the toggle state. GONE opens the layout, turns the arrow to
                    // 180 degrees and moves the layout to the front of its parent's drawing order.
                    // VISIBLE or INVISIBLE closes it and resets the arrow to 0.
                    if (activity.binding.popupLayout.getVisibility() == View.GONE) {
                        activity.binding.popupArrow.setRotation(180f);
                        activity.binding.popupLayout.setVisibility(View.VISIBLE);
                        activity.binding.popupLayout.bringToFront();
                    } else {
                        activity.binding.popupArrow.setRotation(0f);
                        activity.binding.popupLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                break;
            }
        }
    }
}
