/*
 * Delayed task posted by SupportDialog.scheduleHide; it clears the dialog's handler and runnable
 * references and then dismisses the dialog.
 */
package app.support;

/**
 * Closes the password-recovery dialog a moment after the password was reset.
 */
public final class HideRunnable implements Runnable {
    public final SupportDialog dialog;

    public HideRunnable(SupportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.hideHandler = null;
        dialog.hideRunnable = null;
        dialog.dismiss();
    }
}
