/*
 * Contract for a switchable gate: report whether it is enabled, and reset its state.
 */
package app.core;

public interface GateControl {
    void reset();
    boolean isEnabled();
}
