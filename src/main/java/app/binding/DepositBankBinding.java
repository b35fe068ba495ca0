package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.rhino.R;

/**
 * Views of fragment_deposit_bank_account (DepositBankAccountFragment): provider and bank choice,
 * the company account to transfer to with its QR code, amount, transfer time, reference, note,
 * promotion, receipt and submit.
 */
public final class DepositBankBinding {
    public final ScrollView root;
    public final View noBankCardLayout;
    public final ImageView addAccountButton;
    public final TextView addAccountText;
    public final LinearLayout formLayout;
    public final Spinner paymentMethodSpinner;
    public final RecyclerView paymentBankList;
    public final Spinner bankSpinner;
    public final TextView bankDetailsTitle;
    public final LinearLayout bankDetailsLayout;
    public final TextView accountNumberLabel;
    public final TextView accountNumberText;
    public final ImageView accountNumberAction;
    public final LinearLayout qrCodeLayout;
    public final TextView qrCodeLabel;
    public final ImageView qrCodeImage;
    public final ImageView downloadQrButton;
    public final EditText amountInput;
    public final RecyclerView amountOptionsList;
    public final ImageView dateButton;
    public final TextView depositTimeText;
    public final EditText referenceInput;
    public final EditText noteInput;
    public final Spinner promotionSpinner;
    public final ImageView promotionInfoButton;
    public final ImageView receiptButton;
    public final TextView receiptText;
    public final ImageView submitButton;

    /**
     * Looks every view up in the inflated layout; a missing id throws with its resource name.
     */
    public DepositBankBinding(View view) {
        this.root = (ScrollView) view;
        this.noBankCardLayout = (View) find(view, R.id.noBankCardLayout);
        this.addAccountButton = (ImageView) find(view, R.id.addAccountButton);
        this.addAccountText = (TextView) find(view, R.id.addAccountText);
        this.formLayout = (LinearLayout) find(view, R.id.formLayout);
        this.paymentMethodSpinner = (Spinner) find(view, R.id.paymentMethodSpinner);
        this.paymentBankList = (RecyclerView) find(view, R.id.paymentBankList);
        this.bankSpinner = (Spinner) find(view, R.id.bankSpinner);
        this.bankDetailsTitle = (TextView) find(view, R.id.bankDetailsTitle);
        this.bankDetailsLayout = (LinearLayout) find(view, R.id.bankDetailsLayout);
        this.accountNumberLabel = (TextView) find(view, R.id.accountNumberLabel);
        this.accountNumberText = (TextView) find(view, R.id.accountNumberText);
        this.accountNumberAction = (ImageView) find(view, R.id.accountNumberAction);
        this.qrCodeLayout = (LinearLayout) find(view, R.id.qrCodeLayout);
        this.qrCodeLabel = (TextView) find(view, R.id.qrCodeLabel);
        this.qrCodeImage = (ImageView) find(view, R.id.qrCodeImage);
        this.downloadQrButton = (ImageView) find(view, R.id.downloadQrButton);
        this.amountInput = (EditText) find(view, R.id.amountInput);
        this.amountOptionsList = (RecyclerView) find(view, R.id.amountOptionsList);
        this.dateButton = (ImageView) find(view, R.id.dateButton);
        this.depositTimeText = (TextView) find(view, R.id.depositTimeText);
        this.referenceInput = (EditText) find(view, R.id.referenceInput);
        this.noteInput = (EditText) find(view, R.id.noteInput);
        this.promotionSpinner = (Spinner) find(view, R.id.promotionSpinner);
        this.promotionInfoButton = (ImageView) find(view, R.id.promotionInfoButton);
        this.receiptButton = (ImageView) find(view, R.id.receiptButton);
        this.receiptText = (TextView) find(view, R.id.receiptText);
        this.submitButton = (ImageView) find(view, R.id.submitButton);
    }

    private static View find(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }
}
