/*
 * Gathers the views of the withdraw screen in one object: the amount input and its labels, a
 * RecyclerView of bank cards, the confirm image, and two ConstraintLayouts besides the root,
 * noBankCardLayout and withBankCardLayout. Code that fills the screen reads these fields instead
 * of looking views up. Each field is final and assigned once in the constructor, so the binding
 * cannot be repointed later.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.Customs.CustomEditText;

/**
 * Views of fragment_withdraw (WithdrawFragment).
 */
public final class WithdrawBinding {
    public final ConstraintLayout root;
    public final TextView availWithdrawAmount;
    public final TextView availWithdrawAmountTV;
    public final ImageView bankCardIV;
    public final RecyclerView bankCardRecyclerView;
    /**
     * The confirm control is an ImageView rather than a Button, so its action is whatever click
     * listener is set on this image.
     */
    public final ImageView confirmBtn;
    public final TextView descriptionTV;
    public final ConstraintLayout noBankCardLayout;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView titleTV;
    public final ConstraintLayout withBankCardLayout;
    /**
     * This is an instance of the app's CustomEditText, not a plain EditText, so its input
     * behaviour comes from that class.
     */
    public final CustomEditText withdrawAmountET;
    public final TextView withdrawAmountHintTV;
    public final TextView withdrawAmountTV;

    /**
     * Nine parameters are TextViews and three are ConstraintLayouts, so the compiler cannot catch
     * arguments given in the wrong order. They must follow the field order exactly, or text lands
     * in the wrong view.
     */
    public WithdrawBinding(ConstraintLayout root, TextView availWithdrawAmount, TextView availWithdrawAmountTV,
                           ImageView bankCardIV, RecyclerView bankCardRecyclerView, ImageView confirmBtn,
                           TextView descriptionTV, ConstraintLayout noBankCardLayout, TextView textView1,
                           TextView textView2, TextView textView3, TextView textView4, TextView textView5,
                           TextView titleTV, ConstraintLayout withBankCardLayout, CustomEditText withdrawAmountET,
                           TextView withdrawAmountHintTV, TextView withdrawAmountTV) {
        this.root = root;
        this.availWithdrawAmount = availWithdrawAmount;
        this.availWithdrawAmountTV = availWithdrawAmountTV;
        this.bankCardIV = bankCardIV;
        this.bankCardRecyclerView = bankCardRecyclerView;
        this.confirmBtn = confirmBtn;
        this.descriptionTV = descriptionTV;
        this.noBankCardLayout = noBankCardLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.titleTV = titleTV;
        this.withBankCardLayout = withBankCardLayout;
        this.withdrawAmountET = withdrawAmountET;
        this.withdrawAmountHintTV = withdrawAmountHintTV;
        this.withdrawAmountTV = withdrawAmountTV;
    }
}
