/*
 * Holds the views of the affiliate payout page, passed in all at once: a date filter spinner, four
 * text headers, the payout list, a tab list and the total commission labels with their value and
 * currency.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the affiliate payout screen (fragment_affiliate_payout).
 */
public final class AffiliatePayoutBinding {
    public final ConstraintLayout root;
    /**
     * The payout rows use a ListView, while the tabs in topMenuLV use a RecyclerView, so the two
     * need different adapter types.
     */
    public final ListView affiliatePayoutLV;
    public final Spinner dateSpinner;
    public final ImageView dropdownIV1;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final RecyclerView topMenuLV;
    public final TextView totalCommCurrency;
    public final TextView totalCommTitle1;
    public final TextView totalCommTitle2;
    public final TextView totalCommValue;
    public final TextView trxDateTitle;

    /**
     * Each of the fourteen views is stored exactly as passed, with no lookups or null checks, so
     * the caller must find every one of them first.
     */
    public AffiliatePayoutBinding(ConstraintLayout root, ListView affiliatePayoutLV, Spinner dateSpinner, ImageView dropdownIV1, TextView text1, TextView text2, TextView text3, TextView text4, RecyclerView topMenuLV, TextView totalCommCurrency, TextView totalCommTitle1, TextView totalCommTitle2, TextView totalCommValue, TextView trxDateTitle) {
        this.root = root;
        this.affiliatePayoutLV = affiliatePayoutLV;
        this.dateSpinner = dateSpinner;
        this.dropdownIV1 = dropdownIV1;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.topMenuLV = topMenuLV;
        this.totalCommCurrency = totalCommCurrency;
        this.totalCommTitle1 = totalCommTitle1;
        this.totalCommTitle2 = totalCommTitle2;
        this.totalCommValue = totalCommValue;
        this.trxDateTitle = trxDateTitle;
    }
}
