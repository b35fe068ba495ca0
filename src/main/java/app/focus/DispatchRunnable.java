/*
 * Runs one of two posted UI actions and casts target according to kind. Any kind other than 0
 * takes the register-dialog branch.
 */
package app.focus;

import app.ui.rebate.RegisterDialog;

/**
 * kind 0 closes a VerifyDialog after a successful verify and tells its listener; kind 1 moves the
 * register dialog's focus back to the second OTP box.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                VerifyDialog dialog = (VerifyDialog) target;
                // The dialog's handler and runnable fields are cleared before dismissing, so the
                // dialog no longer refers to this task once it has run.
                dialog.handler = null;
                dialog.dispatchRunnable = null;
                dialog.dismiss();
                dialog.listener.onVerified();
                return;
            }
            default: {
                ((RegisterDialog) target).binding.otpDigit2.requestFocus();
                return;
            }
        }
    }
}
