/*
 * Binds the views that both deposit layouts share by looking each id up under the inflated root
 * and failing at once when one is absent. The two subclass bindings call this constructor first
 * and then look up their own views with the same find, so every field of a finished binding is
 * non-null.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.live.rhino.R;

/**
 * The views both deposit forms (CryptoPayBinding, DepositBankBinding) have: the add-card prompt or
 * the form, payment method, the account to pay to, amount, transfer time, reference, promotion and
 * receipt.
 */
public class DepositFormBinding {
    public final ScrollView root;
    public final View noBankCardLayout;
    public final ImageView addAccountButton;
    public final LinearLayout formLayout;
    public final Spinner paymentMethodSpinner;
    public final TextView bankDetailsTitle;
    public final TextView accountNumberLabel;
    public final TextView accountNumberText;
    public final ImageView downloadQrButton;
    public final EditText amountInput;
    public final ImageView dateButton;
    public final TextView depositTimeText;
    public final EditText referenceInput;
    public final Spinner promotionSpinner;
    public final ImageView receiptButton;
    public final TextView receiptText;

    public DepositFormBinding(View view) {
        // The inflated root itself must be the ScrollView; any other root type throws
        // ClassCastException before any lookup.
        this.root = (ScrollView) view;
        // Kept as a plain View, so the prompt can be any view type in the layout; only its
        // visibility is changed.
        this.noBankCardLayout = find(view, R.id.noBankCardLayout);
        this.addAccountButton = (ImageView) find(view, R.id.addAccountButton);
        this.formLayout = (LinearLayout) find(view, R.id.formLayout);
        this.paymentMethodSpinner = (Spinner) find(view, R.id.paymentMethodSpinner);
        this.bankDetailsTitle = (TextView) find(view, R.id.bankDetailsTitle);
        this.accountNumberLabel = (TextView) find(view, R.id.accountNumberLabel);
        this.accountNumberText = (TextView) find(view, R.id.accountNumberText);
        this.downloadQrButton = (ImageView) find(view, R.id.downloadQrButton);
        this.amountInput = (EditText) find(view, R.id.amountInput);
        this.dateButton = (ImageView) find(view, R.id.dateButton);
        this.depositTimeText = (TextView) find(view, R.id.depositTimeText);
        this.referenceInput = (EditText) find(view, R.id.referenceInput);
        this.promotionSpinner = (Spinner) find(view, R.id.promotionSpinner);
        this.receiptButton = (ImageView) find(view, R.id.receiptButton);
        this.receiptText = (TextView) find(view, R.id.receiptText);
    }

    /**
     * Searches root and all its children for id. A missing view throws NullPointerException
     * carrying the id's full resource name, so a layout that lacks a view fails while the binding
     * is built, not later when the field is used.
     */
    protected static View find(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }
}
