/*
 * When the keyboard's Done action fires, focus is cleared from the amount input. Both paths return
 * false, so the system's default handling of the action still runs.
 */
package app.bank.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final CryptoPayFragment fragment;

    public EditorActionListener(CryptoPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.fragment.binding.amountInput.clearFocus();
            return false;
        }
        return false;
    }
}
