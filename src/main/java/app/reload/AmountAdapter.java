package app.reload;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.rhino.R;

import java.util.ArrayList;

import app.ui2.ViewClickGuard;

/**
 * Horizontal list of preset amounts. A tap goes to the listener with the chip's position; the
 * listener moves the selection and copies the amount into its input.
 */
public final class AmountAdapter extends RecyclerView.Adapter<AmountAdapter.ViewHolder> {

    public interface AmountSelectListener {
        void onAmountSelected(int position);
    }

    public final ArrayList<AmountChip> items;
    public final AmountSelectListener listener;
    /**
     * The bank category of the provider the chips belong to (e.g. "reload_pin").
     */
    public final String category;

    public AmountAdapter(ArrayList<AmountChip> items, AmountSelectListener listener, String category) {
        this.items = items;
        this.listener = listener;
        this.category = category;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_amount_chip, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AmountChip chip = items.get(position);
        holder.amountTV.setText(chip.amount);
        holder.amountTV.setSelected(chip.selected);
        holder.amountTV.setBackgroundResource(chip.selected ? R.drawable.hd_chip_selected : R.drawable.hd_chip_normal);
        holder.amountTV.setOnClickListener(v -> {
            ViewClickGuard.getInstance().disableBriefly(v);
            listener.onAmountSelected(holder.getAdapterPosition());
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountTV;

        public ViewHolder(View view) {
            super(view);
            amountTV = view.findViewById(R.id.amountTV);
        }
    }
}
