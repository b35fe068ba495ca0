/*
 * Pairs a LinearLayout container with one TextView label, both fixed once by the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextBinding {
    public final LinearLayout container; public final TextView label;
    public LinearTextBinding(final LinearLayout container, final TextView label) { this.container = container; this.label = label; }
}
