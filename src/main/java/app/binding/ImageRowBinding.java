/*
 * Bundles a RelativeLayout root, two ImageViews and a TextView into final fields set once by the
 * constructor. The two icons share a type, so the compiler doesn't check their argument order.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ImageRowBinding {

    public final RelativeLayout rootLayout;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView titleText;

    public ImageRowBinding(
        RelativeLayout rootLayout,
        ImageView firstIcon,
        ImageView secondIcon,
        TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.titleText = titleText;
    }

}
