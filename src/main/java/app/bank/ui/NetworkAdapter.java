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

/**
 * The networks (e.g. "USDT TRC20") of the chosen crypto payment method; the one at the fragment's
 * selectedNetworkIndex is highlighted. A tap goes through BankItemClickListener to
 * CryptoPayFragment.selectNetwork.
 */
public final class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList<BankInfo> networks;
    public final CryptoPayFragment listener;

    public NetworkAdapter(Context context, ArrayList<BankInfo> networks, CryptoPayFragment listener) {
        this.context = context;
        this.networks = networks;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BankInfo network = networks.get(position);
        holder.bankNameTV.setText(network.network.isEmpty() ? network.bankName : network.bankName + " " + network.network);
        if (!network.imageUrl.isEmpty()) {
            ErrorReporter.getInstance().loadImage(network.imageUrl, holder.bankIV, context);
        }
        holder.itemView.setBackgroundResource(position == listener.selectedNetworkIndex ? R.drawable.hd_chip_selected : R.drawable.hd_chip_normal);
        holder.itemView.setOnClickListener(new BankItemClickListener(this, network, position));
    }

    @Override
    public int getItemCount() {
        return networks.size();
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
