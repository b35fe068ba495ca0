/*
 * Lets a Picasso load take a callback while ignoring its outcome. Both onSuccess and onError do
 * nothing, and the exception passed to onError is dropped.
 */
package app.callback;

import com.squareup.picasso.Callback;

/**
 * An image load whose outcome needs no action: the error drawable already covers a failure.
 */
public final class ImageLoadCallback implements Callback {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }
}
