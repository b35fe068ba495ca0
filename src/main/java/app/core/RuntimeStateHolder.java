/*
 * Hands out one shared RuntimeState built from RuntimeStateImpl and cached by Suppliers.memoize,
 * so every get returns the same object.
 */
package app.core;

import common.Suppliers;

public final class RuntimeStateHolder implements ValueSupplier<RuntimeState> {
    public static RuntimeStateHolder instance = new RuntimeStateHolder();
    public final ValueSupplier<RuntimeState> supplier = Suppliers.memoize(new FixedSupplier(new RuntimeStateImpl()));

    @Override
    public final RuntimeState get() {
        return this.supplier.get();
    }
}
