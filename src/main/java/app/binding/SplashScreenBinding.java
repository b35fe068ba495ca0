/*
 * Holds the views of the splash screen: a GifImageView and a VideoView for the background, the
 * logo, a ProgressBar and two TextViews. Every field is final and assigned once, so a binding
 * always points at the views it was built with.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Views of activity_splash_screen.
 */
public final class SplashScreenBinding {
    public final RelativeLayout rootView;
    public final GifImageView imgBackground;
    public final ImageView imgLogo;
    public final ProgressBar loadingBar;
    public final TextView percentTV1;
    public final TextView percentTV2;
    public final VideoView videoBackground;

    /**
     * percentTV1 and percentTV2 are both TextViews, so passing them in swapped order compiles yet
     * writes each value to the other view. Keep the argument order matching the fields.
     */
    public SplashScreenBinding(RelativeLayout rootView, GifImageView imgBackground, ImageView imgLogo, ProgressBar loadingBar,
                               TextView percentTV1, TextView percentTV2, VideoView videoBackground) {
        this.rootView = rootView;
        this.imgBackground = imgBackground;
        this.imgLogo = imgLogo;
        this.loadingBar = loadingBar;
        this.percentTV1 = percentTV1;
        this.percentTV2 = percentTV2;
        this.videoBackground = videoBackground;
    }
}
