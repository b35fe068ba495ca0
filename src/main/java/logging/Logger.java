/*
 * An instance logs under the one tag it was given, while the static info takes its own tag on each
 * call.
 */
package logging;

import android.util.Log;

/**
 * Writes messages to Logcat under one tag.
 */
public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void log(LogLevel level, String message, Throwable throwable) {
        // When a throwable is given, its stack trace is added after a newline; with null, only the
        // message is written.
        Log.println(level.priority, tag, throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
    }

    /**
     * The message is format filled in with args, as by String.format.
     */
    public void log(LogLevel level, Throwable throwable, String format, Object... args) {
        // A format that does not match its arguments throws from String.format before anything is
        // logged.
        log(level, String.format(format, args), throwable);
    }
}
