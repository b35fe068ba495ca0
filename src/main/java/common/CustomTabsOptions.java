package common;

import app.core.MemoizingSupplier;
import app.core.ValueSupplier;

public final class CustomTabsOptions {
    /**
     * Wraps the supplier so that it is called at most once.
     */
    public static <T> ValueSupplier<T> wrap(ValueSupplier<T> supplier) {
        return new MemoizingSupplier<>(supplier);
    }
}
