/*
 * Builds one chip per network, labelled with the bank name plus the network when one is set, so
 * bankName "USDT" with network "TRC20" reads "USDT TRC20" and an empty network shows just "USDT".
 */
package app.bank.ui;

import android.content.Context;

import com.live.rhino.R;

import java.util.ArrayList;

/**
 * The networks (e.g. "USDT TRC20") of the chosen crypto payment method; the one at the fragment's
 * selectedNetworkIndex is highlighted. A tap goes through BankItemClickListener to
 * CryptoPayFragment.selectNetwork.
 */
public final class NetworkAdapter extends ChipAdapter<BankInfo> {

    public final CryptoPayFragment listener;

    public NetworkAdapter(Context context, ArrayList<BankInfo> networks, CryptoPayFragment listener) {
        super(context, networks, R.layout.item_bank);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BankInfo network = items.get(position);
        // selectedNetworkIndex is read only at bind time, so the highlight moves only when rows
        // are bound again; network must not be null because isEmpty is called on it.
        showBank(holder, network.network.isEmpty() ? network.bankName : network.bankName + " " + network.network,
                network.imageUrl, position == listener.selectedNetworkIndex);
        holder.itemView.setOnClickListener(new BankItemClickListener(this, network, position));
    }
}
