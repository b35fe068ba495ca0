/*
 * Binds each bank in the list as a chip with its label, image and a highlight for the fragment's
 * selected position. Each row's click listener carries that bank and its position back to the
 * fragment.
 */
package app.deposit;

import android.content.Context;

import com.live.rhino.R;

import java.util.ArrayList;

import app.bank.ui.ChipAdapter;

/**
 * The banks of the chosen provider on the bank transfer screen; the one at the fragment's
 * selectedBankPosition is highlighted. A tap goes through ItemClickListener (kind 0) to
 * DepositBankAccountFragment.selectPaymentBank.
 */
public final class PaymentBankAdapter extends ChipAdapter<BankInfo> {

    public final DepositBankAccountFragment fragment;

    public PaymentBankAdapter(Context context, ArrayList<BankInfo> banks, DepositBankAccountFragment fragment) {
        super(context, banks, R.layout.item_bank);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BankInfo bank = items.get(position);
        // Label example: bankName "Bank A" with promoRateDisplay "+2%" gives "Bank A +2%", and an
        // empty promo leaves "Bank A". The highlight is read from selectedBankPosition at bind
        // time, so it moves only when rows are bound again.
        showBank(holder, bank.promoRateDisplay.isEmpty() ? bank.bankName : bank.bankName + " " + bank.promoRateDisplay,
                bank.imageUrl, position == fragment.selectedBankPosition);
        holder.itemView.setOnClickListener(new ItemClickListener(this, bank, position, 0));
    }
}
