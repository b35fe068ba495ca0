/*
 * Wraps a Supplier and caches its first result for all later get calls, using double-checked
 * locking on the volatile instance field. A sentinel object marks the not-yet-computed state, so a
 * null result is cached too. After the first computation the wrapped supplier is dropped.
 */
package app.inject;

import provider.Supplier;

public final class ScopedProvider<T> implements Supplier<T> {

    public static final Object UNINITIALIZED = new Object();

    public volatile Supplier<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(final Supplier<T> provider) {
        this.provider = provider;
    }

    /**
     * Avoids wrapping twice: a supplier that is already a ScopedProvider is returned as it is.
     */
    public static <P extends Supplier<T>, T> Supplier<T> wrap(final P provider) {
        return provider instanceof ScopedProvider
                ? provider
                : new ScopedProvider<T>(provider);
    }

    public static Object checkResult(final Object attached, final Object returned) {
        boolean initialized = attached != UNINITIALIZED;
        // The instance can already be set here when provider.get re-entered this same get on the
        // same thread, since the lock is reentrant; both results must then be the same object.
        if (initialized && attached != returned) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: " + attached + " & " + returned + ". This is likely "
                            + "due to a circular dependency.");
        }
        return returned;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    final Object t = provider.get();
                    instance = checkResult(instance, t);
                    result = instance;
                    // Dropped so the wrapped supplier and what it holds can be collected; later
                    // calls never reach it, because instance no longer holds the sentinel.
                    provider = null;
                }
            }
        }
        return (T) result;
    }

}
