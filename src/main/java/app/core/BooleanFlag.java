/*
 * Declares one query, isEnabled, which answers whether a boolean flag is set.
 */
package app.core;

/**
 * Reports whether a boolean flag is on.
 */
public interface BooleanFlag {
    boolean isEnabled();
}
