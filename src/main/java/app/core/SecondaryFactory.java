package app.core;

/**
 * The state SecondarySupplier shares: inactive.
 */
public final class SecondaryFactory implements ActiveFlag {
    @Override
    public final boolean isActive() {
        return false;
    }
}
