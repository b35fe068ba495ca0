/*
 * Holds a root layout, its single text child and a variant number. All three are final, so a
 * binding stays fixed once it is built.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A constraint root with one text child, as MaintenanceFragment builds it. The variant number
 * is kept as passed.
 */
public final class LayoutBinding {
    public final ConstraintLayout root;
    public final TextView child;
    public final int variant;

    public LayoutBinding(ConstraintLayout root, TextView child, int variant) {
        this.root = root;
        this.child = child;
        this.variant = variant;
    }
}
