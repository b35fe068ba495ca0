/*
 * Keyboard listener for the reload amount field: on Done it clears the field's focus, which lets a
 * focus listener on that field react, such as AmountFocusListener reselecting the matching chip.
 */
package app.reload;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's Done action ends editing of the amount. false lets the IME's own handling run.
 */
public final class AmountEditorActionListener implements TextView.OnEditorActionListener {

    public final ReloadProviderFragment fragment;

    public AmountEditorActionListener(ReloadProviderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.binding.reloadAmountET.clearFocus();
        }
        return false;
    }
}
