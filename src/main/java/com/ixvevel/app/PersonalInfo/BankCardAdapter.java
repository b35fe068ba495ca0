/*
 * Binds a list of BankAccount entries to card rows. Each row shows the bank name, the account
 * holder's name, the display form of the account number and the bank logo. Each row's click is
 * handled by a BankItemClickListener built from this adapter, that card and its position. The
 * border comes only from each card's selected flag, so any code that changes that flag must call
 * refresh before the rows show the change.
 */
package com.ixvevel.app.PersonalInfo;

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

import app.account.BankAccount;
import app.account.BankItemClickListener;

/**
 * The member's bank cards (bank, account name and number). A tap reports the card to the
 * listener, and the list is redrawn so a selected card shows its border.
 */
public final class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.Holder> {

    /**
     * Hands on the tapped card with the position that was captured when its row was last bound.
     */
    public interface BankCardAdapterListener {
        void onBankCardSelected(BankAccount card, int position);
    }

    public Context context;
    /**
     * Held by reference and not copied. getItemCount treats null as an empty list, and rows are
     * only bound when that count is above zero.
     */
    public ArrayList<BankAccount> cards;
    public final BankCardAdapterListener listener;

    public BankCardAdapter(Context context, ArrayList<BankAccount> cards, BankCardAdapterListener listener) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final View box;
        public final ImageView bankImage;
        public final TextView bankName;
        public final TextView accountName;
        public final TextView accountNumber;

        public Holder(View view) {
            super(view);
            box = view.findViewById(R.id.bankCardLayout);
            bankImage = view.findViewById(R.id.bankIV);
            bankName = view.findViewById(R.id.bankNameTV);
            accountName = view.findViewById(R.id.accountNameTV);
            accountNumber = view.findViewById(R.id.accountNumberTV);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bank_card, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BankAccount card = cards.get(position);
        holder.bankName.setText(card.bankName);
        holder.accountName.setText(card.bankAccountName);
        holder.accountNumber.setText(card.accountNumberDisplay);
        // An image URL that is null or empty falls back to the bundled logo. The else branch also
        // resets a recycled row that still shows another bank's image.
        if (card.bankImg != null && !card.bankImg.isEmpty()) {
            ErrorReporter.getInstance().loadImage(card.bankImg, holder.bankImage, context);
        } else {
            holder.bankImage.setImageResource(R.drawable.logo);
        }
        // The border is chosen on every bind, so a recycled row never keeps the border of the card
        // it showed before.
        holder.box.setBackgroundResource(card.selected ? R.drawable.darkblue_rounded_corner_yellow_border
                : R.drawable.darkblue_rounded_corner_white_border);
        // A new listener on each bind captures this row's card and position, so a recycled holder
        // never reports the card it showed earlier.
        holder.itemView.setOnClickListener(new BankItemClickListener(this, card, position));
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    public void refresh() {
        // Rebinds every row, which redraws each border from its card's selected flag.
        notifyDataSetChanged();
    }
}
