package app.auth;

import app.ui.rebate.NoticeDialog;

/**
 * Closes the register dialog a moment after a successful registration and tells its listener, so
 * the screen shows the new member.
 */
public final class AutoDismissTask implements Runnable {
    public final NoticeDialog dialog;

    public AutoDismissTask(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.handler = null;
        dialog.autoDismissTask = null;
        dialog.dismiss();
        dialog.listener.onMenuDismiss();
    }
}
