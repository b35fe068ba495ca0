/*
 * Converts a zero-based match type index to a one-based protocol number and turns that number into
 * its name. checkNotNullOrThrow treats 0 as the missing value.
 */
package app.core;

public final class MatchTypeUtil {
    /**
     * Adds one to indexes 0 through 6, so 2 gives 3; any other index gives 0.
     */
    public static int getProtoNumber(int matchType) {
        switch (matchType) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Names the numbers 1 through 7, so 3 gives BEGINS_WITH; 0 or any other number reaches throw
     * null, which raises a NullPointerException.
     */
    public static String getMatchTypeName(int protoNumber) {
        if (protoNumber == 1) {
            return "UNKNOWN_MATCH_TYPE";
        }
        if (protoNumber == 2) {
            return "REGEXP";
        }
        if (protoNumber == 3) {
            return "BEGINS_WITH";
        }
        if (protoNumber == 4) {
            return "ENDS_WITH";
        }
        if (protoNumber == 5) {
            return "PARTIAL";
        }
        if (protoNumber == 6) {
            return "EXACT";
        }
        if (protoNumber != 7) {
            throw null;
        }
        return "IN_LIST";
    }

    /**
     * Rejects 0, which getProtoNumber returns for an out-of-range index: the message is built from
     * the given text, and the exception passes through NullChecks.trimStackTrace before it is
     * thrown.
     */
    public static void checkNotNullOrThrow(int matchType, String message) {
        if (matchType == 0) {
            NullPointerException exception = new NullPointerException(checks.NullChecks.buildMessage(message));
            checks.NullChecks.trimStackTrace(exception);
            throw exception;
        }
    }
}
