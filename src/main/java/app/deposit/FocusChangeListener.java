/*
 * When the amount field loses focus, marks as selected the amount option whose amount equals the
 * typed text and clears every other option.
 */
package app.deposit;

import android.view.View;

// 失去焦点时更新金额选项选中状态
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final DepositBankAccountFragment fragment;

    public FocusChangeListener(DepositBankAccountFragment fragment) { this.fragment = fragment; }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        DepositBankAccountFragment f = this.fragment;

        if (!hasFocus) {
            for (int i = 0; i < f.amountOptions.size(); i++) {
                String optionAmount = f.amountOptions.get(i).amount;
                String cd = f.binding.amountInput.getText().toString();
                // Uses an exact string match: "100" selects the "100" option, but "100.00" or "
                // 100" selects none.
                f.amountOptions.get(i).selected = cd.equals(optionAmount);
            }
        }
    }
}
