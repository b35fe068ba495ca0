/*
 * Runs the turnover filter when the keyboard's search action fires on a TurnoverFragment text
 * field.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final TurnoverFragment owner;

    public EditorActionListener(TurnoverFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning true marks the search action as handled; any other action returns false so the
        // default handling proceeds.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            owner.filterTurnovers();
            return true;
        }
        return false;
    }
}
