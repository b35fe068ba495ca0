/*
 * Holds a horizontal or vertical LinearLayout row and its two TextViews in final fields set once
 * by the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds a linear row and its two text views. The row itself serves as the root.
 */
public final class LinearTextPairBinding {

    public final LinearLayout rowLayout;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * The first TextView argument becomes firstText and the second becomes secondText; only the
     * order decides this.
     */
    public LinearTextPairBinding(
        LinearLayout rowLayout,
        TextView firstText,
        TextView secondText
    ) {
        this.rowLayout = rowLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
