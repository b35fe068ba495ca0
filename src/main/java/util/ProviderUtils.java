/*
 * Static helper that adapts a ValueSupplier into a Provider by wrapping it in a MemoizingSupplier.
 */
package util;

import app.core.MemoizingSupplier;
import app.core.Provider;
import app.core.ValueSupplier;

public final class ProviderUtils {
    /**
     * Wraps the supplier so that it is called at most once.
     */
    public static <T> Provider<T> memoize(ValueSupplier<T> supplier) {
        return new MemoizingSupplier<>(supplier);
    }
}
