package app.bank.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final CryptoPayFragment fragment;

    public EditorActionListener(CryptoPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (i == 6) {
            // Clearing focus ends editing. Both paths return false, so the IME's default handling
            // still runs.
            this.fragment.binding.amountInput.clearFocus();
            return false;
        }
        return false;
    }
}
