/*
 * Lazily created singleton that only turns a URL into a fresh ImageRequest; it holds no cache and
 * no Picasso instance of its own.
 */
package app.image;

/**
 * Starts an image request: ImageLoader.getInstance().load(url), then the request's options and
 * into(view, callback). Picasso does the loading.
 */
public final class ImageLoader {
    public static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
