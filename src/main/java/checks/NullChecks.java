/*
 * Gives the message for a missing-value exception and trims the checker's own frames from its
 * stack trace.
 */
package checks;

import java.util.Arrays;

public final class NullChecks {
    /**
     * The message of the NullPointerException thrown for a missing value: the given one.
     */
    public static String buildMessage(String message) {
        return message;
    }

    /**
     * Drops the frames of the method that made the exception (the check itself), so the trace
     * starts at the code that passed the missing value.
     */
    public static <T extends Throwable> T trimStackTrace(T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        if (trace.length == 0) {
            return throwable;
        }
        String checkClass = trace[0].getClassName();
        int last = 0;
        // The class of frame 0 is taken as the check class, and everything up to its last
        // appearance is dropped. For the trace [Check.a, Check.b, Caller.x, Other.y], last becomes
        // 1 and the result is [Caller.x, Other.y].
        for (int index = 0; index < trace.length; index++) {
            if (checkClass.equals(trace[index].getClassName())) {
                last = index;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
