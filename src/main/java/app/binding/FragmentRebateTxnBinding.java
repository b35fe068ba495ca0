/*
 * Holds the rebate transactions screen's views in public final fields: the transaction list, a
 * date spinner and a type spinner each with its title, and four text labels. Every field is set
 * once by the constructor.
 */
package app.binding;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the rebate transactions screen (fragment_rebate_txn).
 */
public final class FragmentRebateTxnBinding {
    public final ConstraintLayout root;
    public final Spinner dateSpinner;
    public final ListView rebateTrxLV;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView trxDateTitle;
    public final Spinner typeSpinner;
    public final TextView typeTitle;

    /**
     * dateSpinner is the second argument and typeSpinner the ninth; both are Spinners, so swapping
     * them compiles and hands the date control to code that expects the type control.
     */
    public FragmentRebateTxnBinding(ConstraintLayout root, Spinner dateSpinner, ListView rebateTrxLV, TextView text1, TextView text2, TextView text3, TextView text4, TextView trxDateTitle, Spinner typeSpinner, TextView typeTitle) {
        this.root = root;
        this.dateSpinner = dateSpinner;
        this.rebateTrxLV = rebateTrxLV;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.trxDateTitle = trxDateTitle;
        this.typeSpinner = typeSpinner;
        this.typeTitle = typeTitle;
    }
}
