/*
 * Holds the same four kinds of view as RelativeTextBinding, in the same constructor order: a
 * RelativeLayout root, a LinearLayout container and two TextViews, all fixed by the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RelativeTextPairBinding {
    public final RelativeLayout root;
    public final TextView primaryText;
    public final LinearLayout container;
    public final TextView secondaryText;
    public RelativeTextPairBinding(final RelativeLayout root, final LinearLayout container, final TextView primaryText, final TextView secondaryText) { this.root = root; this.container = container; this.primaryText = primaryText; this.secondaryText = secondaryText; }
}
