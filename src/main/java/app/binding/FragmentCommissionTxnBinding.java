/*
 * Groups the commission transactions screen's views into public final fields that the constructor
 * fills once. Callers reach the transaction list, the date and type spinners with their two
 * dropdown icons, and the text labels directly, with no lookup.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the commission transactions screen (fragment_commission_txn).
 */
public final class FragmentCommissionTxnBinding {
    public final ConstraintLayout rootView;
    public final ListView commTrxLV;
    public final Spinner dateSpinner;
    public final ImageView dropdownIV1;
    public final ImageView dropdownIV2;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView trxDateTitle;
    public final Spinner typeSpinner;
    public final TextView typeTitle;

    /**
     * Stores each argument unchanged, null included. text1 to text4 are all TextViews, and
     * dropdownIV1 and dropdownIV2 are both ImageViews, so arguments passed in the wrong order
     * still compile and put the wrong view in a field.
     */
    public FragmentCommissionTxnBinding(ConstraintLayout rootView, ListView commTrxLV, Spinner dateSpinner, ImageView dropdownIV1, ImageView dropdownIV2, TextView text1, TextView text2, TextView text3, TextView text4, TextView trxDateTitle, Spinner typeSpinner, TextView typeTitle) {
        this.rootView = rootView;
        this.commTrxLV = commTrxLV;
        this.dateSpinner = dateSpinner;
        this.dropdownIV1 = dropdownIV1;
        this.dropdownIV2 = dropdownIV2;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.trxDateTitle = trxDateTitle;
        this.typeSpinner = typeSpinner;
        this.typeTitle = typeTitle;
    }
}
