/*
 * Static helper that joins three strings through one StringBuilder sized up front.
 */
package text;

public final class StringBuilders {
    /**
     * Joins the three strings. capacity sizes the builder up front and does not limit the result.
     */
    public static String concat(int capacity, String first, String second, String third) {
        // A capacity smaller than the result only makes the builder grow, but a negative one
        // throws NegativeArraySizeException; a null string is appended as "null".
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
