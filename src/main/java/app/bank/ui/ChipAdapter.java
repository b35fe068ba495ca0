/*
 * Base adapter shared by the chip lists. It inflates the layout given to its constructor for every
 * row and counts the items list. Subclasses fill a chip with the helpers here and override onTap
 * for the tap action. Because the whole list redraws after each tap, a subclass only has to change
 * its selection state in onTap.
 */
package app.bank.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.ErrorReporter;
import com.live.rhino.R;

import java.util.ArrayList;

import app.ui2.ViewClickGuard;

/**
 * A horizontal list of chips: banks or networks (item_bank, logo and name) or preset amounts
 * (item_amount_chip). The selected chip is highlighted. NetworkAdapter, PaymentBankAdapter and
 * app.reload's BankAdapter and AmountAdapter say what a chip shows and what a tap does.
 */
public abstract class ChipAdapter<T> extends RecyclerView.Adapter<ChipAdapter.ViewHolder> {

    /**
     * Loads the bank logos; null for amount chips.
     */
    public final Context context;
    public final ArrayList<T> items;
    public final int layout;

    public ChipAdapter(Context context, ArrayList<T> items, int layout) {
        this.context = context;
        // The list is used as given, so changes the caller makes to it appear after the next
        // redraw.
        this.items = items;
        this.layout = layout;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A bank chip: its name, its logo when it has one, highlighted when selected.
     */
    public final void showBank(ViewHolder holder, String name, String imageUrl, boolean selected) {
        holder.bankNameTV.setText(name);
        // imageUrl must not be null; an empty one loads nothing.
        if (!imageUrl.isEmpty()) {
            ErrorReporter.getInstance().loadImage(imageUrl, holder.bankIV, context);
        }
        highlight(holder.itemView, selected);
    }

    public static void highlight(View chip, boolean selected) {
        // Selected and normal chips differ only by their background drawable.
        chip.setBackgroundResource(selected ? R.drawable.hd_chip_selected : R.drawable.hd_chip_normal);
    }

    /**
     * A tap on chip goes to onTap with the holder's position; the list then redraws.
     */
    public final void tappable(View chip, ViewHolder holder) {
        chip.setOnClickListener(v -> {
            ViewClickGuard.getInstance().disableBriefly(v);
            // The position is taken at tap time; when the holder has none, onTap receives
            // NO_POSITION (-1), which subclasses must handle.
            onTap(holder.getAdapterPosition());
            // Every chip is redrawn, so the old selection loses its highlight and the new one
            // gains it.
            notifyDataSetChanged();
        });
    }

    /**
     * What a tap does on a chip made tappable.
     */
    public void onTap(int position) {
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * The views of either layout; those it lacks are null.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bankIV;
        public final TextView bankNameTV;
        public final TextView amountTV;

        public ViewHolder(View view) {
            super(view);
            bankIV = view.findViewById(R.id.bankIV);
            bankNameTV = view.findViewById(R.id.bankNameTV);
            amountTV = view.findViewById(R.id.amountTV);
        }
    }
}
