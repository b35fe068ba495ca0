package app.reload;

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
 * Horizontal list of a provider's banks. The tapped bank becomes the only selected one and is
 * handed to the listener.
 */
public final class BankAdapter extends RecyclerView.Adapter<BankAdapter.ViewHolder> {

    public interface BankSelectListener {
        void onBankSelected(BankItem bank, int position);
    }

    public final Context context;
    public final ArrayList<BankItem> items;
    public final BankSelectListener listener;

    public BankAdapter(Context context, ArrayList<BankItem> items, BankSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BankItem bank = items.get(position);
        holder.bankNameTV.setText(bank.name);
        if (!bank.imageUrl.isEmpty()) {
            ErrorReporter.getInstance().loadImage(bank.imageUrl, holder.bankIV, context);
        }
        holder.itemView.setBackgroundResource(bank.selected ? R.drawable.hd_chip_selected : R.drawable.hd_chip_normal);
        holder.itemView.setOnClickListener(v -> {
            ViewClickGuard.getInstance().disableBriefly(v);
            int pos = holder.getAdapterPosition();
            for (BankItem item : items) {
                item.selected = false;
            }
            items.get(pos).selected = true;
            listener.onBankSelected(items.get(pos), pos);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bankIV;
        public final TextView bankNameTV;

        public ViewHolder(View view) {
            super(view);
            bankIV = view.findViewById(R.id.bankIV);
            bankNameTV = view.findViewById(R.id.bankNameTV);
        }
    }
}
