/*
 * Forwards every key event of the field to an optional listener before normal handling. It also
 * wraps the soft keyboard's input connection so that a delete on an empty field becomes a real
 * backspace key. The wrapper sends those keys back through the view, so they pass dispatchKeyEvent
 * and reach the listener just like hardware keys.
 */
package com.ixvevel.app.Customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A one-digit field of a TAC (verification code) row. Key events, including the soft keyboard's
 * backspace on an empty field, are passed to the KeyEventListener so the row can move focus back.
 */
public class TacEditText extends AppCompatEditText {

    public interface KeyEventListener {
        void dispatchKeyEvent(KeyEvent event);
    }

    public KeyEventListener keyEventListener;

    public TacEditText(Context context) {
        super(context);
    }

    public TacEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TacEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyEventListener(KeyEventListener listener) {
        this.keyEventListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyEventListener != null) {
            // The listener hears every event, down and up, but cannot stop it; the superclass
            // still handles the key afterwards.
            keyEventListener.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // A null connection means the view takes no text input, so there is nothing to wrap.
        if (connection == null) {
            return null;
        }
        // The true flag makes the wrapper mutable, so its target connection may be replaced later.
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Soft keyboards delete text instead of sending a key; on an empty field the
                // deletion is turned into a backspace key so the listener hears it.
                if (beforeLength == 1 && afterLength == 0 && length() == 0) {
                    // Both the down and the up are sent, and the result is true only when both are
                    // accepted; because of the && the up is not sent if the down fails.
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
