/*
 * Posted task that puts focus in an OTP box. run casts target to RegisterDialog, so any other
 * target throws a ClassCastException.
 */
package app.focus;

import app.ui.rebate.RegisterDialog;

/**
 * Moves the register dialog's focus back to the fifth OTP box.
 */
public final class InputFocusRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public InputFocusRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((RegisterDialog) target).binding.otpDigit5.requestFocus();
    }
}
