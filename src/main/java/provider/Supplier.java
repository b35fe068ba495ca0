/*
 * A generic one-method factory: each call to get yields a T.
 */
package provider;

/**
 * Provides an instance of T on request.
 */
public interface Supplier<T> {
    T get();
}
