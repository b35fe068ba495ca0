/*
 * Adds the crypto-only views to the shared deposit form views: network chips, the wallet account
 * spinner and details, the QR block, amount chips, a converted-sum text, refresh and confirm.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.rhino.R;

/**
 * Views of fragment_crypto_pay (CryptoPayFragment): payment method and network, the wallet address
 * to pay to with its QR code, amount with its converted sum, transfer time,
 * reference, promotion, receipt and confirm.
 */
public final class CryptoPayBinding extends DepositFormBinding {
    public final RecyclerView networkList;
    public final Spinner bankAccountSpinner;
    public final LinearLayout bankDetailsContainer;
    public final ImageView copyAccountButton;
    public final LinearLayout qrContainer;
    public final TextView qrHint;
    public final ImageView qrImage;
    public final RecyclerView amountChipList;
    public final TextView sendSummaryText;
    public final ImageView refreshIcon;
    public final ImageView confirmButton;

    /**
     * Looks every view up in the inflated layout; a missing id throws with its resource name.
     */
    public CryptoPayBinding(View view) {
        // super(view) runs first, binding the shared views and casting view to ScrollView, so a
        // root of another type throws ClassCastException before any of the lookups below.
        super(view);
        // Each cast trusts that the layout declares the id with that view class; a mismatch throws
        // ClassCastException, while a missing id throws find's NullPointerException.
        this.networkList = (RecyclerView) find(view, R.id.networkList);
        this.bankAccountSpinner = (Spinner) find(view, R.id.bankAccountSpinner);
        this.bankDetailsContainer = (LinearLayout) find(view, R.id.bankDetailsContainer);
        this.copyAccountButton = (ImageView) find(view, R.id.copyAccountButton);
        this.qrContainer = (LinearLayout) find(view, R.id.qrContainer);
        this.qrHint = (TextView) find(view, R.id.qrHint);
        this.qrImage = (ImageView) find(view, R.id.qrImage);
        this.amountChipList = (RecyclerView) find(view, R.id.amountChipList);
        this.sendSummaryText = (TextView) find(view, R.id.sendSummaryText);
        this.refreshIcon = (ImageView) find(view, R.id.refreshIcon);
        this.confirmButton = (ImageView) find(view, R.id.confirmButton);
    }
}
