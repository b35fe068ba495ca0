/*
 * Keeps the rebate table screen's root, its non-rebate game button, the rebate table list, two
 * labels and a top menu RecyclerView in public final fields set once by the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the rebate table screen (fragment_rebate_table).
 */
public final class RebateTableBinding {
    public final ConstraintLayout root;
    public final ImageView nonRebateGameBtn;
    public final ListView rebateTableLV;
    public final TextView text1;
    public final TextView text2;
    public final RecyclerView topMenuLV;

    /**
     * Every argument is stored as given, null included; text1 and text2 are told apart only by
     * their position.
     */
    public RebateTableBinding(ConstraintLayout root, ImageView nonRebateGameBtn, ListView rebateTableLV, TextView text1, TextView text2, RecyclerView topMenuLV) {
        this.root = root;
        this.nonRebateGameBtn = nonRebateGameBtn;
        this.rebateTableLV = rebateTableLV;
        this.text1 = text1;
        this.text2 = text2;
        this.topMenuLV = topMenuLV;
    }
}
