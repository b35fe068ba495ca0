/*
 * Close-button listener for the announcement dialog. Each click passes the view to
 * ViewClickGuard.disableBriefly, plays the "click" sound, then dismisses. target is cast to
 * AnnouncementFragment on every click, so it must be one.
 */
package app.ui;

import android.view.View;

import com.ixvevel.app.AppDelegate;

import app.announcement.AnnouncementFragment;
import app.ui2.ViewClickGuard;

/**
 * Click listener of the announcement dialog's close button (kind 3, the only kind in use): closes
 * the dialog.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A wrong target type fails here at click time, not at construction.
        AnnouncementFragment fragment = (AnnouncementFragment) target;
        ViewClickGuard.getInstance().disableBriefly(view);
        AppDelegate.playSoundEffect("click");
        fragment.dismiss();
    }
}
