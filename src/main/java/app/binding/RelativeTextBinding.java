/*
 * Keeps a RelativeLayout root, its LinearLayout container and a primary and a secondary TextView;
 * the constructor takes the container before the texts and sets every field once.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RelativeTextBinding {
    public final RelativeLayout root;
    public final TextView primaryText;
    public final LinearLayout container;
    public final TextView secondaryText;
    public RelativeTextBinding(final RelativeLayout root, final LinearLayout container, final TextView primaryText, final TextView secondaryText) { this.root = root; this.container = container; this.primaryText = primaryText; this.secondaryText = secondaryText; }
}
