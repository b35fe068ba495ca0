/*
 * Ties a content provider uri to in-memory flag state. The constructor registers a
 * FlagChangeObserver on the uri, and that observer clears cachedValues and notifies the listeners
 * in the list. The observer holds lock while it clears the cache and holds the loader's own
 * monitor while it walks listeners.
 */
package app.core;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads flag values as key and value rows from a content provider. A FlagChangeObserver
 * registered on the uri drops cachedValues and tells the listeners when the provider's data
 * changes.
 */
public final class ContentFlagLoader {
    /**
     * Column names requested from the provider: one key and one value per row.
     */
    public static final String[] PROJECTION = {"key", "value"};
    public final ContentResolver resolver;
    public final Uri uri;
    public final Object lock = new Object();
    public volatile Map<String, String> cachedValues;
    public final List<ChangeListener> listeners = new ArrayList<>();

    public ContentFlagLoader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
        // notifyForDescendants is false, so only changes reported for exactly this uri reach the
        // observer. Registration happens in the constructor, so the observer is active as soon as
        // the loader exists.
        resolver.registerContentObserver(uri, false, new FlagChangeObserver(this));
    }
}
