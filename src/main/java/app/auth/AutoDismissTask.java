/*
 * Posted runnable that clears the dialog's handler and its own reference before dismissing, so the
 * dialog holds no pending task; onLoginFinished is called last.
 */
package app.auth;

import app.ui.rebate.RegisterDialog;

/**
 * Closes the register dialog a moment after a successful registration and tells its listener, so
 * the screen shows the new member.
 */
public final class AutoDismissTask implements Runnable {
    public final RegisterDialog dialog;

    public AutoDismissTask(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.handler = null;
        dialog.autoDismissTask = null;
        dialog.dismiss();
        dialog.listener.onLoginFinished();
    }
}
