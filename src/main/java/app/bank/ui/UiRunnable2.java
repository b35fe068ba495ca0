/*
 * Same shape as UiRunnable, for other targets. Kind 0 shows the download-successful toast for a
 * ReceiptImageThread, kind 1 focuses a VerifyDialog's code input, and any other kind focuses a
 * RegisterDialog's alternate focus view.
 */
package app.bank.ui;

import android.widget.Toast;

import com.live.rhino.R;

import app.focus.VerifyDialog;
import app.ui.rebate.RegisterDialog;

public final class UiRunnable2 implements Runnable {

    public final int kind;
    public final Object target;

    public UiRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ReceiptImageThread thread = (ReceiptImageThread) target;
                try {
                    // The fragment is reached through the thread's owning listener; the try covers
                    // a fragment that is no longer attached.
                    Toast.makeText(thread.owner.fragment.getContext(), thread.owner.fragment.requireActivity().getResources().getString(R.string.download_successful), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                VerifyDialog dialog = (VerifyDialog) target;
                dialog.binding.codeInput.requestFocus();
                return;
            }
            default: {
                RegisterDialog dialog = (RegisterDialog) target;
                dialog.binding.alternateFocusView.requestFocus();
                return;
            }
        }
    }
}
