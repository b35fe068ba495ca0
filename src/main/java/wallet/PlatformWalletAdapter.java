/*
 * RecyclerView adapter over a JSON array of wallet objects. onCreateViewHolder inflates
 * lobby_item_wallet, and the ViewHolder looks up its two TextViews once. onBindViewHolder reads
 * the object at the position and writes its name and balance.
 */
package wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.rhino.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The lobby's wallet details: one row per platform wallet (platform_wallets: name, balance).
 */
public final class PlatformWalletAdapter extends RecyclerView.Adapter<PlatformWalletAdapter.ViewHolder> {

    public JSONArray items;

    public PlatformWalletAdapter(JSONArray items) {
        this.items = items;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView balance;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.walletName);
            balance = view.findViewById(R.id.walletBalance);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_item_wallet, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JSONObject wallet = items.optJSONObject(position);
        holder.name.setText(wallet.optString("name"));
        // A missing balance shows "0.00"; a missing name shows an empty string.
        holder.balance.setText(wallet.optString("balance", "0.00"));
    }

    @Override
    public int getItemCount() {
        // A null array shows zero rows, so binding is never asked for a position.
        return items == null ? 0 : items.length();
    }
}
