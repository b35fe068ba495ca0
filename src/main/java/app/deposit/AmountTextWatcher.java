/*
 * Mirrors the typed amount onto the amount chips of a DepositBankAccountFragment. After each edit
 * it sets the selected field of every entry in the fragment's amountOptions and tells the adapter
 * of binding.amountOptionsList to redraw. Only afterTextChanged acts; the other two callbacks are
 * empty.
 */
package app.deposit;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

// 金额输入框文本变化时更新 amountOptions 选中状态
public final class AmountTextWatcher implements TextWatcher {
    public final DepositBankAccountFragment fragment;

    public AmountTextWatcher(DepositBankAccountFragment fragment) { this.fragment = fragment; }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void afterTextChanged(Editable s) {
        DepositBankAccountFragment f = this.fragment;

        // This runs after every edit. Every option whose value equals the text is selected and all
        // others are cleared, so empty text selects none unless an option value is empty.
        for (int i = 0; i < f.amountOptions.size(); i++) {
            String optionAmount = f.amountOptions.get(i).amount;
            // Matching is exact string equality, so "100.00" or " 100" does not select a chip
            // whose amount is "100".
            if (s.toString().equals(optionAmount)) {
                f.amountOptions.get(i).selected = true;
                // Both branches notify, so the list is redrawn even when an option's selection did
                // not change.
                f.binding.amountOptionsList.getAdapter().notifyDataSetChanged();
            } else {
                f.amountOptions.get(i).selected = false;
                f.binding.amountOptionsList.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
