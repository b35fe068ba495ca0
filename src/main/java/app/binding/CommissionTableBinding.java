/*
 * Holds the commission table page's views: the table list, the non-commission game button, two
 * header texts and the tab list.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the commission table screen (fragment_commission_table).
 */
public final class CommissionTableBinding {
    public final ConstraintLayout root;
    public final ListView commTableLV;
    public final ImageView nonCommGameBtn;
    public final TextView text1;
    public final TextView text2;
    public final RecyclerView topMenuLV;

    /**
     * Each view is stored exactly as passed, with no lookups and no null checks.
     */
    public CommissionTableBinding(ConstraintLayout root, ListView commTableLV, ImageView nonCommGameBtn, TextView text1, TextView text2, RecyclerView topMenuLV) {
        this.root = root;
        this.commTableLV = commTableLV;
        this.nonCommGameBtn = nonCommGameBtn;
        this.text1 = text1;
        this.text2 = text2;
        this.topMenuLV = topMenuLV;
    }
}
