/*
 * Implements RuntimeState without adding any state or behaviour.
 */
package app.core;

public final class RuntimeStateImpl implements RuntimeState {
}
