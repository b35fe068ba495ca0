/*
 * When the dialog it is attached to closes and the stored login flag is false, clears
 * MainActivity's pendingLoginRefresh; if the user is logged in, the flag is left as it was.
 */
package com.ixvevel.app;

import android.content.DialogInterface;

public final class LoginDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public LoginDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!PreferenceStore.getInstance().isLoggedIn(activity)) {
            activity.pendingLoginRefresh = false;
        }
    }
}
