/*
 * Declares only the presence check and the getter; what get does when isPresent is false is left
 * to each subclass.
 */
package app.core;

/**
 * An optional reference: Present holds one.
 */
public abstract class OptionalBase<T> {
    public abstract boolean isPresent();

    public abstract T get();
}
