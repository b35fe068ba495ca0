/*
 * Keeps a row's LinearLayout container, an icon at each side and a label; the constructor takes
 * both icons before the label, unlike the field order, and assigns each field once.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IconRowBinding {
    public final LinearLayout container; public final TextView label; public final ImageView endIcon; public final ImageView startIcon;
    public IconRowBinding(final LinearLayout container, final ImageView startIcon, final ImageView endIcon, final TextView label) {
        this.container = container;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.label = label;
    }
}
