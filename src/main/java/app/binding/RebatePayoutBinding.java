/*
 * Holds the rebate payout screen's views in public final fields that the constructor sets once.
 * There is a date spinner with its dropdown icon and title, a payout list, a top menu
 * RecyclerView, four text labels, and a total rebate group made of a currency, two titles and a
 * value.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the rebate payout screen (fragment_rebate_payout).
 */
public final class RebatePayoutBinding {
    public final ConstraintLayout root;
    public final Spinner dateSpinner;
    public final ImageView dropdownIV1;
    public final ListView rebatePayoutLV;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final RecyclerView topMenuLV;
    /**
     * Total rebate group: currency, title 1, title 2 and value, all TextViews, so only constructor
     * position keeps value and labels apart.
     */
    public final TextView totalRebateCurrency;
    public final TextView totalRebateTitle1;
    public final TextView totalRebateTitle2;
    public final TextView totalRebateValue;
    public final TextView trxDateTitle;

    /**
     * Takes 14 views by position and stores each unchanged, null included. Long runs of TextViews
     * mean a misordered argument compiles without error.
     */
    public RebatePayoutBinding(ConstraintLayout root, Spinner dateSpinner, ImageView dropdownIV1, ListView rebatePayoutLV, TextView text1, TextView text2, TextView text3, TextView text4, RecyclerView topMenuLV, TextView totalRebateCurrency, TextView totalRebateTitle1, TextView totalRebateTitle2, TextView totalRebateValue, TextView trxDateTitle) {
        this.root = root;
        this.dateSpinner = dateSpinner;
        this.dropdownIV1 = dropdownIV1;
        this.rebatePayoutLV = rebatePayoutLV;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.topMenuLV = topMenuLV;
        this.totalRebateCurrency = totalRebateCurrency;
        this.totalRebateTitle1 = totalRebateTitle1;
        this.totalRebateTitle2 = totalRebateTitle2;
        this.totalRebateValue = totalRebateValue;
        this.trxDateTitle = trxDateTitle;
    }
}
