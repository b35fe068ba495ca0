/*
 * A single generic get, implemented by FixedSupplier and InactiveFlagSupplier.
 */
package app.core;

/**
 * Supplies a value on request.
 */
public interface Provider<T> {
    T get();
}
