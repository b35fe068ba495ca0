/*
 * Stores the given Context reference unchanged; nothing here checks it for null.
 */
package app.core;

import android.content.Context;

/**
 * Owns the context whose ContentResolver reads the settings.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
