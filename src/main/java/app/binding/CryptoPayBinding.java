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
 * Views of fragment_crypto_pay (CryptoPayFragment): payment method and network, the wallet address
 * to pay to with its QR code, amount with its converted sum, transfer time,
 * reference, promotion, receipt and confirm.
 */
public final class CryptoPayBinding {
    public final ScrollView root;
    public final View noBankCardLayout;
    public final ImageView addAccountButton;
    public final LinearLayout formLayout;
    public final Spinner paymentMethodSpinner;
    public final RecyclerView networkList;
    public final Spinner bankAccountSpinner;
    public final TextView bankDetailsTitle;
    public final LinearLayout bankDetailsContainer;
    public final TextView accountNumberLabel;
    public final TextView accountNumberText;
    public final ImageView copyAccountButton;
    public final LinearLayout qrContainer;
    public final TextView qrHint;
    public final ImageView qrImage;
    public final ImageView downloadQrButton;
    public final EditText amountInput;
    public final RecyclerView amountChipList;
    public final TextView sendSummaryText;
    public final ImageView dateButton;
    public final TextView depositTimeText;
    public final EditText referenceInput;
    public final Spinner promotionSpinner;
    public final ImageView refreshIcon;
    public final ImageView receiptButton;
    public final TextView receiptText;
    public final ImageView confirmButton;

    /**
     * Looks every view up in the inflated layout; a missing id throws with its resource name.
     */
    public CryptoPayBinding(View view) {
        this.root = (ScrollView) view;
        this.noBankCardLayout = (View) find(view, R.id.noBankCardLayout);
        this.addAccountButton = (ImageView) find(view, R.id.addAccountButton);
        this.formLayout = (LinearLayout) find(view, R.id.formLayout);
        this.paymentMethodSpinner = (Spinner) find(view, R.id.paymentMethodSpinner);
        this.networkList = (RecyclerView) find(view, R.id.networkList);
        this.bankAccountSpinner = (Spinner) find(view, R.id.bankAccountSpinner);
        this.bankDetailsTitle = (TextView) find(view, R.id.bankDetailsTitle);
        this.bankDetailsContainer = (LinearLayout) find(view, R.id.bankDetailsContainer);
        this.accountNumberLabel = (TextView) find(view, R.id.accountNumberLabel);
        this.accountNumberText = (TextView) find(view, R.id.accountNumberText);
        this.copyAccountButton = (ImageView) find(view, R.id.copyAccountButton);
        this.qrContainer = (LinearLayout) find(view, R.id.qrContainer);
        this.qrHint = (TextView) find(view, R.id.qrHint);
        this.qrImage = (ImageView) find(view, R.id.qrImage);
        this.downloadQrButton = (ImageView) find(view, R.id.downloadQrButton);
        this.amountInput = (EditText) find(view, R.id.amountInput);
        this.amountChipList = (RecyclerView) find(view, R.id.amountChipList);
        this.sendSummaryText = (TextView) find(view, R.id.sendSummaryText);
        this.dateButton = (ImageView) find(view, R.id.dateButton);
        this.depositTimeText = (TextView) find(view, R.id.depositTimeText);
        this.referenceInput = (EditText) find(view, R.id.referenceInput);
        this.promotionSpinner = (Spinner) find(view, R.id.promotionSpinner);
        this.refreshIcon = (ImageView) find(view, R.id.refreshIcon);
        this.receiptButton = (ImageView) find(view, R.id.receiptButton);
        this.receiptText = (TextView) find(view, R.id.receiptText);
        this.confirmButton = (ImageView) find(view, R.id.confirmButton);
    }

    private static View find(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }
}
