/*
 * Pairs a ConstraintLayout root with one ImageView; the constructor stores both references
 * unchanged, and no lookup or check happens here.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintImageBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView iconView;

    public ConstraintImageBinding(
        ConstraintLayout rootLayout,
        ImageView iconView
    ) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
    }

}
