package app.core;

import android.content.Context;

/**
 * Owns the context whose ContentResolver reads the settings.
 */
public final class q1_2 {
    public final Context a;

    public q1_2(Context a) {
        this.a = a;
    }
}
