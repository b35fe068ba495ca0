/*
 * Posted task that returns focus to an OTP box. run casts target to RegisterDialog, so any other
 * target throws a ClassCastException.
 */
package app.focus;

import app.ui.rebate.RegisterDialog;

/**
 * Moves the register dialog's focus back to the fourth OTP box.
 */
public final class FocusRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public FocusRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((RegisterDialog) target).binding.otpDigit4.requestFocus();
    }
}
