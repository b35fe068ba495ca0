/*
 * Holds one rebate payout list row's views in public final fields set once by the constructor.
 * These are a content layout, four content text views and a rebate details button.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the one row of the rebate payout list (rebate_payout_list_adapter).
 */
public final class RebatePayoutItemBinding {
    public final RelativeLayout root;
    public final LinearLayout contentLayout;
    public final TextView contentText1;
    public final TextView contentText2;
    public final TextView contentText3;
    public final TextView contentText4;
    public final ImageView rebateDetailsBtn;

    /**
     * contentText1 to contentText4 are matched by position, so argument order decides which column
     * each field refers to.
     */
    public RebatePayoutItemBinding(RelativeLayout root, LinearLayout contentLayout, TextView contentText1, TextView contentText2, TextView contentText3, TextView contentText4, ImageView rebateDetailsBtn) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.contentText1 = contentText1;
        this.contentText2 = contentText2;
        this.contentText3 = contentText3;
        this.contentText4 = contentText4;
        this.rebateDetailsBtn = rebateDetailsBtn;
    }
}
