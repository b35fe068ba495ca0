/*
 * Stores an ImageView and three TextViews from a RelativeLayout-rooted view for direct field
 * access. The constructor copies them in order, and because the three texts share a type, getting
 * their order right rests on the caller.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ImageTripleTextBinding {

    public final ImageView iconView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public ImageTripleTextBinding(
        RelativeLayout rootLayout,
        ImageView iconView,
        TextView firstText,
        TextView secondText,
        TextView thirdText
    ) {
        this.iconView = iconView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
