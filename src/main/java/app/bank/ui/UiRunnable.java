/*
 * Runnable for small main-thread tasks chosen by kind. Kind 0 shows the download-successful toast
 * for a SaveImageThread, kind 1 moves focus to the verify code input of a SupportDialog, and any
 * other kind focuses the initial view of a RegisterDialog. target is cast to fit kind.
 */
package app.bank.ui;

import android.widget.Toast;

import com.live.rhino.R;

import app.support.SupportDialog;
import app.ui.rebate.RegisterDialog;

public final class UiRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public UiRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                SaveImageThread thread = (SaveImageThread) target;
                try {
                    // requireActivity throws IllegalStateException if the fragment has been
                    // detached by the time this runs; the try catches that, so no toast appears.
                    Toast.makeText(thread.fragment.getContext(), thread.fragment.requireActivity().getResources().getString(R.string.download_successful), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                SupportDialog supportDialog = (SupportDialog) target;
                supportDialog.binding.verifyCodeInput.requestFocus();
                return;
            }
            default: {
                RegisterDialog registerDialog = (RegisterDialog) target;
                registerDialog.binding.initialFocusView.requestFocus();
                return;
            }
        }
    }
}
