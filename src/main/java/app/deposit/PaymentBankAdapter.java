package app.deposit;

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

/**
 * The banks of the chosen provider on the bank transfer screen; the one at the fragment's
 * selectedBankPosition is highlighted. A tap goes through ItemClickListener (kind 0) to
 * DepositBankAccountFragment.selectPaymentBank.
 */
public final class PaymentBankAdapter extends RecyclerView.Adapter<PaymentBankAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList<BankInfo> banks;
    public final DepositBankAccountFragment fragment;

    public PaymentBankAdapter(Context context, ArrayList<BankInfo> banks, DepositBankAccountFragment fragment) {
        this.context = context;
        this.banks = banks;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BankInfo bank = banks.get(position);
        holder.bankNameTV.setText(bank.promoRateDisplay.isEmpty() ? bank.bankName : bank.bankName + " " + bank.promoRateDisplay);
        if (!bank.imageUrl.isEmpty()) {
            ErrorReporter.getInstance().loadImage(bank.imageUrl, holder.bankIV, context);
        }
        holder.itemView.setBackgroundResource(position == fragment.selectedBankPosition ? R.drawable.hd_chip_selected : R.drawable.hd_chip_normal);
        holder.itemView.setOnClickListener(new ItemClickListener(this, bank, position, 0));
    }

    @Override
    public int getItemCount() {
        return banks.size();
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
