/*
 * Text watcher on the amount field. Only afterTextChanged does any work, and it runs after the
 * edit is applied, so the full current text is compared with each chip.
 */
package app.reload;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the amount chips in step with the typed amount: the chip whose amount equals the text
 * exactly is selected, all others are cleared.
 */
public final class AmountTextWatcher implements TextWatcher {

    public final ReloadProviderFragment fragment;

    public AmountTextWatcher(ReloadProviderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void afterTextChanged(Editable editable) {
        // In maintenance mode the chips are never built.
        if (fragment.amountItems == null) {
            return;
        }
        for (AmountChip chip : fragment.amountItems) {
            // Example: with chips "50" and "100", typing "10" clears both, and one more "0"
            // selects "100"; "100.00" matches no chip.
            chip.selected = editable.toString().equals(chip.amount);
        }
        // A full notify is used because any number of chips may have changed; the null check
        // covers an adapter that is not set yet.
        if (fragment.binding.amountRecyclerView.getAdapter() != null) {
            fragment.binding.amountRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
