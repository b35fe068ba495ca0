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
    /** The names the avatar list uses for the same three views. */
    public final ConstraintLayout root;
    public final ConstraintLayout avatarContainer;
    public final ImageView avatarImage;

    public ConstraintPairBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout contentLayout,
        ImageView iconView
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.root = rootLayout;
        this.avatarContainer = contentLayout;
        this.avatarImage = iconView;
    }

}
