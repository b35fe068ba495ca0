/*
 * Hands back the same reference from every get, so all callers share one instance; a null instance
 * comes back as null.
 */
package app.core;

/**
 * Always supplies the instance it was given.
 */
public final class FixedSupplier<T> implements ValueSupplier<T> {
    public final T instance;

    public FixedSupplier(T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return this.instance;
    }
}
