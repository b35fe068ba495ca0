package app.core;

/**
 * Always provides the instance it was given.
 */
public final class ProviderWrapper<T> implements ValueSupplier<T> {
    public final T instance;

    public ProviderWrapper(T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return this.instance;
    }
}
