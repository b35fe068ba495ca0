/*
 * Chip adapter for banks. Binding hands each bank's name, image URL and selected flag to
 * ChipAdapter.showBank. A tap rewrites the selection flags itself before it tells the listener.
 */
package app.reload;

import android.content.Context;

import com.live.rhino.R;

import java.util.ArrayList;

import app.bank.ui.ChipAdapter;

/**
 * Horizontal list of a provider's banks. The tapped bank becomes the only selected one and is
 * handed to the listener.
 */
public final class BankAdapter extends ChipAdapter<BankItem> {

    public interface BankSelectListener {
        void onBankSelected(BankItem bank, int position);
    }

    public final BankSelectListener listener;

    public BankAdapter(Context context, ArrayList<BankItem> items, BankSelectListener listener) {
        super(context, items, R.layout.item_bank);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BankItem bank = items.get(position);
        showBank(holder, bank.name, bank.imageUrl, bank.selected);
        tappable(holder.itemView, holder);
    }

    @Override
    public void onTap(int pos) {
        // Clearing every flag first leaves exactly one bank selected, which matches the single
        // initial selection made by BankItem.fromJson.
        for (BankItem item : items) {
            item.selected = false;
        }
        items.get(pos).selected = true;
        // The adapter does not redraw here; the listener gets the bank and its position.
        listener.onBankSelected(items.get(pos), pos);
    }
}
