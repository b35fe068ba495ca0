/*
 * When a backspace key-down reaches an empty TacEditText, posts one of several runnables to the
 * main looper after a 50 ms delay, picked by the actionType fixed at construction and handed the
 * host plus a small integer argument. Each qualifying key press creates a new Handler and posts
 * again, so repeated presses queue repeated runnables.
 */
package app.ui.rebate;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.ixvevel.app.Customs.TacEditText;

import app.bank.ui.UiRunnable;
import app.bank.ui.UiRunnable2;
import app.focus.DispatchRunnable;
import app.focus.FocusRunnable;
import app.focus.InputFocusRunnable;

import java.util.Objects;

public final class BackspaceKeyListener implements TacEditText.KeyEventListener {

    public final OtpHost host;
    public final TacEditText editText;
    public final int actionType;

    @Override
    public final void dispatchKeyEvent(KeyEvent event) {
        // Runs before the key checks, so a null host throws on every key event, not only on
        // backspace.
        Objects.requireNonNull(host);
        // Backspace pressed on an empty field: hand over to the matching action after a short delay
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_DEL == event.getKeyCode()
                && editText.getText().toString().trim().length() == 0) {
            // Dispatch by actionType: 2 posts UiRunnable(host, 2), 3 DispatchRunnable(host, 1), 4
            // UiRunnable2(host, 2), 5 FocusRunnable(host, 1), 6 InputFocusRunnable(host, 1); any
            // other value posts nothing. Because the text is trimmed first, a field holding only
            // spaces also counts as empty.
            if (actionType != 2) {
                if (actionType != 3) {
                    if (actionType != 4) {
                        if (actionType != 5) {
                            if (actionType == 6) {
                                new Handler(Looper.getMainLooper()).postDelayed(new InputFocusRunnable(host, 1), 50L);
                            }
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new FocusRunnable(host, 1), 50L);
                        }
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(new UiRunnable2(host, 2), 50L);
                    }
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(host, 1), 50L);
                }
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new UiRunnable(host, 2), 50L);
            }
        }
    }

    /**
     * Stores the values unchecked; a null host only fails later, at the first key event.
     */
    public BackspaceKeyListener(OtpHost host, TacEditText editText, int actionType) {
        this.host = host;
        this.editText = editText;
        this.actionType = actionType;
    }
}
