/*
 * Focus-loss handler that recomputes every chip's selected flag from the current text of the
 * amount field.
 */
package app.reload;

import android.view.View;

/**
 * When the amount field loses focus, the chip equal to the typed amount becomes the selected one.
 */
public final class AmountFocusListener implements View.OnFocusChangeListener {

    public final ReloadProviderFragment fragment;

    public AmountFocusListener(ReloadProviderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // amountItems is null when the chips were never built, and then nothing happens.
        if (!hasFocus && fragment.amountItems != null) {
            String typed = fragment.binding.reloadAmountET.getText().toString();
            for (AmountChip chip : fragment.amountItems) {
                // Only the flags change here; this listener does not notify the adapter.
                chip.selected = typed.equals(chip.amount);
            }
        }
    }
}
