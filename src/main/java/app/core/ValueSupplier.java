package app.core;

/**
 * A Provider of one value, the shape the memoizing suppliers wrap.
 */
public interface ValueSupplier<T> extends Provider<T> {
}
