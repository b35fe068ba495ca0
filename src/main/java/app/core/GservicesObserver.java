/*
 * Only flips GservicesCache.invalidated and clears nothing. With the null handler onChange may run
 * on any thread, and it never touches the HashMaps.
 */
package app.core;

import android.database.ContentObserver;

/**
 * Marks GservicesCache's caches stale when the settings change. The next lookup clears them.
 */
public final class GservicesObserver extends ContentObserver {
    public GservicesObserver() {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        GservicesCache.invalidated.set(true);
    }
}
