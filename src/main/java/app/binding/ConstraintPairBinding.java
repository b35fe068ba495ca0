/*
 * Holds a ConstraintLayout root, a second ConstraintLayout and an ImageView, each set once by the
 * constructor. The two layouts share a type, so swapping the first two arguments still compiles.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintPairBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout avatarContainer;
    public final ImageView avatarImage;

    public ConstraintPairBinding(
        ConstraintLayout root,
        ConstraintLayout avatarContainer,
        ImageView avatarImage
    ) {
        this.root = root;
        this.avatarContainer = avatarContainer;
        this.avatarImage = avatarImage;
    }

}
