/*
 * Reacts to changes on the uri of the ContentFlagLoader whose constructor registers it. On each
 * change it drops that loader's cachedValues and starts a new FlagRegistry generation. It then
 * calls every ChangeListener in list order.
 */
package app.core;

import android.database.ContentObserver;

import java.util.Iterator;

public final class FlagChangeObserver extends ContentObserver {
    public final ContentFlagLoader owner;

    public FlagChangeObserver(ContentFlagLoader owner) {
        // With a null handler, onChange runs on whichever thread delivers the notification.
        super(null);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        ContentFlagLoader loader = this.owner;
        // The cached values are dropped before any listener runs, so listeners that read again
        // load fresh values.
        synchronized (loader.lock) {
            loader.cachedValues = null;
            // The generation is global, so every Flag, not only those tied to this loader, reads
            // its value again on next use.
            FlagRegistry.clearCaches();
        }
        // Listeners run while the owner's monitor is held.
        synchronized (loader) {
            Iterator<ChangeListener> it = loader.listeners.iterator();
            while (it.hasNext()) {
                // An exception from one listener is not caught here, so the listeners after it are
                // not called.
                it.next().onChanged();
            }
        }
    }
}
