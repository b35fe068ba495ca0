package app.core;

import android.database.ContentObserver;

import java.util.ArrayList;
import java.util.Iterator;

public final class SettingsObserver2 extends ContentObserver {
    public final ContentFlagLoader owner;

    public SettingsObserver2(ContentFlagLoader owner) {
        // With a null handler, onChange runs on whichever thread delivers the notification.
        super(null);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        ContentFlagLoader tokenCoordinator = this.owner;
        // The cached values are dropped before any listener runs, so listeners that read again
        // load fresh values.
        synchronized (tokenCoordinator.lock) {
            tokenCoordinator.cachedValues = null;
            FlagRegistry.clearCaches();
        }
        // Listeners run while the owner's monitor is held.
        synchronized (tokenCoordinator) {
            Iterator<ChangeListener> it = ((ArrayList<ChangeListener>) tokenCoordinator.listeners).iterator();
            while (it.hasNext()) {
                it.next().onChanged();
            }
        }
    }
}
