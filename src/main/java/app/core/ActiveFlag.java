/*
 * Declares one boolean query through which an implementer reports whether it is active.
 */
package app.core;

public interface ActiveFlag {
    boolean isActive();
}
