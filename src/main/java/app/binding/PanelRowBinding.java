/*
 * Keeps a RelativeLayout root, a LinearLayout and two TextViews in final fields. The constructor
 * assigns them in order without checks, so a null argument stays null until a caller uses that
 * field.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PanelRowBinding {

    public final RelativeLayout rootLayout;
    public final LinearLayout contentRow;
    public final TextView headerText;
    public final TextView footerText;

    public PanelRowBinding(
        RelativeLayout rootLayout,
        LinearLayout contentRow,
        TextView headerText,
        TextView footerText
    ) {
        this.rootLayout = rootLayout;
        this.contentRow = contentRow;
        this.headerText = headerText;
        this.footerText = footerText;
    }

}
