/*
 * Runs the downline filter when the keyboard's search action is pressed and returns true to mark
 * it handled; any other action returns false, so the system applies its default handling.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final DownlineFragment fragment;
    @Override public final boolean onEditorAction(android.widget.TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.filterDownlines();
            return true;
        }
        return false;
    }
    public SearchEditorListener(DownlineFragment fragment) { this.fragment = fragment; }
}
