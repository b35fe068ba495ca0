/*
 * Adds the bank transfer views to the shared deposit form views: a link to add an account, the
 * payment bank chips, the bank spinner and details, the QR block, amount chips, a note, the
 * promotion info button and submit.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.rhino.R;

/**
 * Views of fragment_deposit_bank_account (DepositBankAccountFragment): provider and bank choice,
 * the company account to transfer to with its QR code, amount, transfer time, reference, note,
 * promotion, receipt and submit.
 */
public final class DepositBankBinding extends DepositFormBinding {
    public final TextView addAccountText;
    public final RecyclerView paymentBankList;
    public final Spinner bankSpinner;
    public final LinearLayout bankDetailsLayout;
    public final ImageView accountNumberAction;
    public final LinearLayout qrCodeLayout;
    public final TextView qrCodeLabel;
    public final ImageView qrCodeImage;
    public final RecyclerView amountOptionsList;
    public final EditText noteInput;
    public final ImageView promotionInfoButton;
    public final ImageView submitButton;

    /**
     * Looks every view up in the inflated layout; a missing id throws with its resource name.
     */
    public DepositBankBinding(View view) {
        // super(view) runs first and casts view to ScrollView, so a root of another type throws
        // ClassCastException before any lookup here; the shared views are bound by then.
        super(view);
        // Each view is cast to the class the layout should declare for that id; a wrong class
        // throws ClassCastException, a missing id throws NullPointerException from find, and
        // either way construction fails at once rather than on first use.
        this.addAccountText = (TextView) find(view, R.id.addAccountText);
        this.paymentBankList = (RecyclerView) find(view, R.id.paymentBankList);
        this.bankSpinner = (Spinner) find(view, R.id.bankSpinner);
        this.bankDetailsLayout = (LinearLayout) find(view, R.id.bankDetailsLayout);
        this.accountNumberAction = (ImageView) find(view, R.id.accountNumberAction);
        this.qrCodeLayout = (LinearLayout) find(view, R.id.qrCodeLayout);
        this.qrCodeLabel = (TextView) find(view, R.id.qrCodeLabel);
        this.qrCodeImage = (ImageView) find(view, R.id.qrCodeImage);
        this.amountOptionsList = (RecyclerView) find(view, R.id.amountOptionsList);
        this.noteInput = (EditText) find(view, R.id.noteInput);
        this.promotionInfoButton = (ImageView) find(view, R.id.promotionInfoButton);
        this.submitButton = (ImageView) find(view, R.id.submitButton);
    }
}
