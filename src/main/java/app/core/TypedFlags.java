/*
 * Typed reads of a flag value as a boolean, a double, a string, or either of two longs.
 */
package app.core;

public interface TypedFlags {
    boolean getBoolean();

    double getDouble();

    long getLong();

    long getSecondLong();

    String getString();
}
