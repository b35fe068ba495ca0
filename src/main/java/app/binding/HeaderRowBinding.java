/*
 * Keeps a RelativeLayout root, a LinearLayout row and two TextViews as final fields. The
 * constructor copies its four arguments in order, and since both text fields are TextViews,
 * passing them swapped still compiles.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HeaderRowBinding {

    public final RelativeLayout rootLayout;
    public final LinearLayout actionRow;
    public final TextView primaryText;
    public final TextView secondaryText;

    public HeaderRowBinding(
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
