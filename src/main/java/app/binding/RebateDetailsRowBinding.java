/*
 * Keeps one rebate details list row's root, container and three text views in public final fields
 * set once by the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the one row of the rebate details list (rebate_details_list_adapter).
 */
public final class RebateDetailsRowBinding {
    public final RelativeLayout root;
    public final LinearLayout container;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;

    /**
     * text1 to text3 are matched to the arguments by position only.
     */
    public RebateDetailsRowBinding(RelativeLayout root, LinearLayout container, TextView text1, TextView text2, TextView text3) {
        this.root = root;
        this.container = container;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }
}
