/*
 * Static factory: memoize builds a new MemoizingSupplier on every call, so separate calls never
 * share a wrapper.
 */
package common;

import app.core.MemoizingSupplier;
import app.core.ValueSupplier;

public final class Suppliers {
    /**
     * Wraps the supplier so that it is called at most once.
     */
    public static <T> ValueSupplier<T> memoize(ValueSupplier<T> supplier) {
        return new MemoizingSupplier<>(supplier);
    }
}
