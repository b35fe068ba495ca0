/*
 * Holds the bank card page's views: the title and prompt, an add-bank area, a no-card layout and a
 * with-card layout holding the card list and its headers.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_bank_card (BankCardFragment).
 */
public final class FragmentBankCardBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout addBankLayout;
    public final TextView bankAccountTitle1;
    public final TextView bankAccountTitle2;
    public final RecyclerView bankCardRecyclerView;
    public final ConstraintLayout noBankCardLayout;
    public final TextView promptTV;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView titleTV;
    public final LinearLayout withBankCardLayout;

    /**
     * Each of the twelve views is stored exactly as passed, with no lookups and no null checks;
     * nothing here decides which of the no-card and with-card layouts is shown.
     */
    public FragmentBankCardBinding(ConstraintLayout root, ConstraintLayout addBankLayout, TextView bankAccountTitle1,
                                   TextView bankAccountTitle2, RecyclerView bankCardRecyclerView,
                                   ConstraintLayout noBankCardLayout, TextView promptTV, TextView textView1,
                                   TextView textView2, TextView textView3, TextView titleTV,
                                   LinearLayout withBankCardLayout) {
        this.root = root;
        this.addBankLayout = addBankLayout;
        this.bankAccountTitle1 = bankAccountTitle1;
        this.bankAccountTitle2 = bankAccountTitle2;
        this.bankCardRecyclerView = bankCardRecyclerView;
        this.noBankCardLayout = noBankCardLayout;
        this.promptTV = promptTV;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.titleTV = titleTV;
        this.withBankCardLayout = withBankCardLayout;
    }
}
