/*
 * Read-only view of a flag that gives both its long value and whether it is enabled.
 */
package app.core;

public interface FlagSnapshot {
    long getLongValue();

    boolean isEnabled();
}
