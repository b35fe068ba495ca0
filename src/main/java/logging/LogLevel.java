/*
 * Two levels, each tied to the Logcat priority that Logger writes it with.
 */
package logging;

import android.util.Log;

public enum LogLevel {
    DEBUG(Log.DEBUG),
    ERROR(Log.ERROR);

    /**
     * The android.util.Log priority a message of this level is written with.
     */
    public final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }
}
