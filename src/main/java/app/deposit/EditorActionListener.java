/*
 * Keyboard action handler for the amount field; it drops the field's focus when Done is pressed.
 */
package app.deposit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

// 键盘"完成"时清除金额输入焦点
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final DepositBankAccountFragment fragment;

    public EditorActionListener(DepositBankAccountFragment fragment) { this.fragment = fragment; }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        DepositBankAccountFragment f = this.fragment;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            f.binding.amountInput.clearFocus();
        }
        // Returning false leaves the action unconsumed, so the default Done handling still runs.
        return false;
    }
}
