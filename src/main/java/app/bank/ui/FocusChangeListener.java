/*
 * When the amount input loses focus, each amount chip is marked selected only if its amount equals
 * the typed text exactly, the same rule AmountTextWatcher applies. Gaining focus changes nothing.
 */
package app.bank.ui;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final CryptoPayFragment fragment;

    public FocusChangeListener(CryptoPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        CryptoPayFragment fragment = this.fragment;
        if (!hasFocus) {
            for (int i = 0; i < fragment.amountChips.size(); i++) {
                String chipAmount = fragment.amountChips.get(i).amount;
                // The text is read again on each pass; it does not change inside the loop.
                String typedAmount = fragment.binding.amountInput.getText().toString();
                if (typedAmount.equals(chipAmount)) {
                    fragment.amountChips.get(i).selected = true;
                } else {
                    fragment.amountChips.get(i).selected = false;
                }
            }
        }
    }
}
