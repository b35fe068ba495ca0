/*
 * Joins a prefix and an int by plain concatenation, with no padding: concat("0", 12) gives "012".
 */
package util;

/**
 * String helpers; concat("0", 5) gives "05".
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
