/*
 * Holder for one Picasso load: callers set the public fields, then into() turns them into a
 * RequestCreator chain and starts it. The Picasso instance is static and shared by all requests.
 */
package app.image;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * One image load: fitToView scales the image to the view's size, options.resizeEnabled keeps it
 * inside those bounds, and the placeholder and error drawables show while loading and on failure.
 */
public final class ImageRequest {

    public static final class Options {
        public boolean resizeEnabled;
    }

    /** Built from the first view's application context, so no content provider is needed. */
    public static Picasso picasso;

    public final String url;
    public boolean fitToView;
    public final Options options = new Options();
    public int placeholderResId;
    public int errorResId;

    public ImageRequest(String url) {
        this.url = url;
    }

    public void into(ImageView view, Callback callback) {
        // The first into() call builds the shared instance; every later call reuses it, whatever
        // view it targets.
        if (picasso == null) {
            picasso = new Picasso.Builder(view.getContext().getApplicationContext()).build();
        }
        RequestCreator request = picasso.load(url);
        if (fitToView) {
            // fit() delays the load until the view has been measured, then sizes the image to it.
            request.fit();
        }
        if (options.resizeEnabled) {
            // centerInside works on the target size that fit() supplies, so resizeEnabled goes
            // together with fitToView.
            request.centerInside();
        }
        // 0 means unset, since int fields default to 0.
        if (placeholderResId != 0) {
            request.placeholder(placeholderResId);
        }
        if (errorResId != 0) {
            request.error(errorResId);
        }
        request.into(view, callback);
    }
}
