/*
 * load returns an untyped Object; Flag uses the result only when it is a Map.
 */
package app.core;

/**
 * Loads a set of values, such as a map of flag names to their values.
 */
public interface ValueSource {
    Object load();
}
