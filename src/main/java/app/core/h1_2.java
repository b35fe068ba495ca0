package app.core;

import android.database.ContentObserver;

/**
 * Marks i1_2's caches stale when the settings change. The next lookup clears them.
 */
public final class h1_2 extends ContentObserver {
    public h1_2() {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        i1_2.e.set(true);
    }
}
