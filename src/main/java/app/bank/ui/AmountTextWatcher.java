/*
 * Keeps the amount chips and the send summary of CryptoPayFragment in step with the typed amount.
 * After every edit, each chip is marked selected only when its amount equals the whole text. A
 * summary with the amount converted at the chosen network's fxRate and that network's bank name is
 * shown when possible.
 */
package app.bank.ui;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

public final class AmountTextWatcher implements TextWatcher {

    public final CryptoPayFragment fragment;

    public AmountTextWatcher(CryptoPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void afterTextChanged(Editable editable) {
        // Matching is exact string equality: "100" matches "100", but "100.0" or " 100" does not.
        // The chip list adapter is notified once for each chip.
        for (int i = 0; i < this.fragment.amountChips.size(); i++) {
            String chipAmount = this.fragment.amountChips.get(i).amount;
            if (editable.toString().equals(chipAmount)) {
                this.fragment.amountChips.get(i).selected = true;
                this.fragment.binding.amountChipList.getAdapter().notifyDataSetChanged();
            } else {
                this.fragment.amountChips.get(i).selected = false;
                this.fragment.binding.amountChipList.getAdapter().notifyDataSetChanged();
            }
        }
        // The summary uses the network at selectedNetworkIndex; without networks there is none.
        // Empty text uses INVISIBLE, so the layout keeps its space.
        if (!editable.toString().isEmpty() && !this.fragment.networks.isEmpty()) {
            // selectedNetworkIndex must point inside networks. The raw text and that network's
            // fxRate go to convertAmount.
            String convertedAmount = ErrorReporter.getInstance().convertAmount(editable.toString(), this.fragment.networks.get(this.fragment.selectedNetworkIndex).fxRate);
            String summary = this.fragment.requireActivity().getResources().getString(R.string.send) + " " + convertedAmount + " " + this.fragment.networks.get(this.fragment.selectedNetworkIndex).bankName;
            this.fragment.binding.sendSummaryText.setText(summary);
            this.fragment.binding.sendSummaryText.setVisibility(View.VISIBLE);
            return;
        }
        this.fragment.binding.sendSummaryText.setVisibility(View.INVISIBLE);
    }
}
