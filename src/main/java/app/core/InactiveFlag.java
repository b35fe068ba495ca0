/*
 * isActive always returns false, and there is no state that could change that.
 */
package app.core;

/**
 * The state InactiveFlagSupplier shares: inactive.
 */
public final class InactiveFlag implements ActiveFlag {
    @Override
    public final boolean isActive() {
        return false;
    }
}
