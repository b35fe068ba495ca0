/*
 * Binds the Wallet list to grid tiles and keeps WalletFragment's transfer choice in step with it.
 * Each tile's border shows whether its wallet is the from side, the to side or neither. select
 * updates the wallet flags, the fragment's indices, its chosen wallets and its from and to boxes,
 * then redraws the grid. The adapter reads and changes the list it was given in place, not a copy.
 */
package app.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.AppDelegate;
import com.ixvevel.app.ErrorReporter;
import com.live.rhino.R;

import java.util.ArrayList;

import app.ui2.ViewClickGuard;

/**
 * The wallet grid of WalletFragment. A tap on a wallet fills the transfer's "from" box when it is
 * empty, and otherwise the "to" box; a wallet already chosen on either side is ignored.
 */
public final class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.Holder> {

    /** The wallet screen; WalletFragment is the only listener. */
    public interface Listener {
    }

    public Context context;
    public ArrayList<Wallet> wallets;
    /**
     * select casts this listener to WalletFragment, so it must be one.
     */
    public final Listener listener;

    public WalletAdapter(Context context, ArrayList<Wallet> wallets, Listener listener) {
        this.context = context;
        this.wallets = wallets;
        this.listener = listener;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final View box;
        public final ImageView image;
        public final TextView name;
        public final TextView balance;

        public Holder(View view) {
            super(view);
            box = view.findViewById(R.id.walletItemLayout);
            image = view.findViewById(R.id.walletIV);
            name = view.findViewById(R.id.walletNameTV);
            balance = view.findViewById(R.id.walletBalanceTV);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wallet, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Wallet wallet = wallets.get(position);
        showWallet(context, wallet, holder.image, holder.name);
        holder.balance.setText(wallet.balance);
        // The from flag is checked first, so a wallet carrying both flags would show the yellow
        // from border.
        if (wallet.selectedAsFrom) {
            holder.box.setBackgroundResource(R.drawable.darkblue_rounded_corner_yellow_border);
        } else if (wallet.selectedAsTo) {
            holder.box.setBackgroundResource(R.drawable.darkblue_rounded_corner_lightblue_border);
        } else {
            holder.box.setBackgroundResource(R.drawable.darkblue_rounded_corner_white_border);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickGuard.getInstance().disableBriefly(v);
                AppDelegate.playSoundEffect("click");
                // The position is read at tap time rather than captured at bind time, because
                // items may have moved since. NO_POSITION, which is returned while the holder is
                // detached or during a data change, is skipped.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    select(current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid.
        return wallets == null ? 0 : wallets.size();
    }

    public void refresh() {
        // Redraws every tile, which is how the borders follow the flag changes made in select.
        notifyDataSetChanged();
    }

    /**
     * Puts the wallet at position into the empty "from" box, or else into the "to" box (replacing
     * an earlier "to" choice).
     */
    public void select(int position) {
        WalletFragment fragment = (WalletFragment) listener;
        Wallet wallet = wallets.get(position);
        // A tap on a wallet already on either side returns before any change, so one wallet is
        // never both source and target.
        if (wallet.selectedAsFrom || wallet.selectedAsTo) {
            return;
        }
        // This class never clears the from side, so once it is set every later tap goes to the to
        // side.
        if (!fragment.hasFromSelection) {
            fragment.hasFromSelection = true;
            fragment.fromIndex = position;
            fragment.selectedFromWallet = wallet;
            wallet.selectedAsFrom = true;
            showWallet(context, wallet, fragment.binding.fromWalletImage, fragment.binding.fromWalletName);
            fragment.binding.fromWalletBox.setBackgroundResource(R.drawable.darkblue_rounded_corner_yellow_border);
        } else {
            // For example, with the to side on index 2, a tap on index 4 clears wallet 2's flag,
            // so only wallet 4 keeps the light blue border. The size check skips the clear when
            // the list has shrunk below the old index.
            if (fragment.hasToSelection && fragment.toIndex < wallets.size()) {
                wallets.get(fragment.toIndex).selectedAsTo = false;
            }
            fragment.hasToSelection = true;
            fragment.toIndex = position;
            fragment.selectedToWallet = wallet;
            wallet.selectedAsTo = true;
            showWallet(context, wallet, fragment.binding.toWalletImage, fragment.binding.toWalletName);
            fragment.binding.toWalletBox.setBackgroundResource(R.drawable.darkblue_rounded_corner_lightblue_border);
        }
        refresh();
    }

    /**
     * The wallet's image (the coins for the main wallet, the logo for others when there is no
     * image) and its name.
     */
    public static void showWallet(Context context, Wallet wallet, ImageView image, TextView name) {
        // A non-empty URL always wins; the name test only picks the local fallback image and is an
        // exact, case-sensitive match.
        if (wallet.imageUrl != null && !wallet.imageUrl.isEmpty()) {
            ErrorReporter.getInstance().loadImage(wallet.imageUrl, image, context);
        } else if (wallet.name.equals("Main Wallet")) {
            image.setImageResource(R.drawable.coins_image);
        } else {
            image.setImageResource(R.drawable.logo);
        }
        name.setText(wallet.name);
    }
}
