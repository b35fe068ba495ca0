/*
 * Holds a screen's title, subtitle and footer texts, three icons, a FrameLayout, a LinearLayout
 * list container and a RecyclerView, each set once by the constructor.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ScreenBinding {
    public final ImageView iconImage; public final TextView titleText; public final FrameLayout frame; public final TextView subtitleText; public final LinearLayout listContainer; public final RecyclerView recyclerView; public final ImageView rightIcon; public final ImageView leftIcon; public final TextView footerText;
    /**
     * Arguments are positional, with three ImageViews and three TextViews among them, so swapping
     * iconImage, leftIcon and rightIcon, or any two texts, still compiles but binds the wrong
     * views; this order also differs from the field declarations.
     */
    public ScreenBinding(final ConstraintLayout constraintLayout, final TextView titleText, final LinearLayout listContainer, final TextView subtitleText, final ImageView iconImage, final FrameLayout frame, final RecyclerView recyclerView, final TextView footerText, final ImageView leftIcon, final ImageView rightIcon) {
        this.titleText = titleText;
        this.listContainer = listContainer;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.frame = frame;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
