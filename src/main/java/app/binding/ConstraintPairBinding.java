package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the constraint root, an inner constraint layout and an icon, all assigned once in the
 * constructor.
 */
public final class ConstraintPairBinding {

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final ImageView iconView;

    public ConstraintPairBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout contentLayout,
        ImageView iconView
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
    }

}
