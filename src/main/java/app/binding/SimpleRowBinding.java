/*
 * Keeps a RelativeLayout root, a LinearLayout and two TextViews as final fields, assigned in
 * parameter order without checks. Its shape matches HeaderRowBinding field for field, yet the two
 * are separate, non-interchangeable types.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SimpleRowBinding {

    public final RelativeLayout rootLayout;
    public final LinearLayout actionRow;
    public final TextView primaryText;
    public final TextView secondaryText;

    public SimpleRowBinding(
        RelativeLayout rootLayout,
        LinearLayout actionRow,
        TextView primaryText,
        TextView secondaryText
    ) {
        this.rootLayout = rootLayout;
        this.actionRow = actionRow;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
