/*
 * Keeps direct references to the root and content views of one rebate transaction row. All six
 * fields are public and final, and the constructor sets each of them once.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the one row of the rebate transaction list (rebate_txn_list_adapter).
 */
public final class RebateTxnItemBinding {
    public final RelativeLayout root;
    public final LinearLayout contentLayout;
    public final TextView contentText1;
    public final TextView contentText2;
    public final TextView contentText3;
    public final TextView contentText4;

    /**
     * The four content TextViews share one type, so the arguments must follow field order.
     * Swapping two still compiles but binds the wrong text views.
     */
    public RebateTxnItemBinding(RelativeLayout root, LinearLayout contentLayout, TextView contentText1, TextView contentText2, TextView contentText3, TextView contentText4) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.contentText1 = contentText1;
        this.contentText2 = contentText2;
        this.contentText3 = contentText3;
        this.contentText4 = contentText4;
    }
}
