/*
 * Adapter for preset-amount chips, built on ChipAdapter. Binding draws each chip from its selected
 * flag. A tap goes straight to the listener, and this adapter does not change any selection.
 */
package app.reload;

import com.live.rhino.R;

import java.util.ArrayList;

import app.bank.ui.ChipAdapter;

/**
 * Horizontal list of preset amounts. A tap goes to the listener with the chip's position; the
 * listener moves the selection and copies the amount into its input.
 */
public final class AmountAdapter extends ChipAdapter<AmountChip> {

    public interface AmountSelectListener {
        void onAmountSelected(int position);
    }

    public final AmountSelectListener listener;
    /**
     * The bank category of the provider the chips belong to (e.g. "reload_pin").
     */
    public final String category;

    public AmountAdapter(ArrayList<AmountChip> items, AmountSelectListener listener, String category) {
        // null is passed to the base adapter as the context.
        super(null, items, R.layout.item_amount_chip);
        this.listener = listener;
        this.category = category;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AmountChip chip = items.get(position);
        holder.amountTV.setText(chip.amount);
        // setSelected and highlight both read the same flag, so the view state and the styling
        // stay in step.
        holder.amountTV.setSelected(chip.selected);
        highlight(holder.amountTV, chip.selected);
        tappable(holder.amountTV, holder);
    }

    @Override
    public void onTap(int position) {
        // Unlike BankAdapter, this adapter leaves the selected flags for the listener to update.
        listener.onAmountSelected(position);
    }
}
