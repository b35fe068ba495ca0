/*
 * Hands out one shared FlagSnapshot built from FlagSnapshotImpl and cached by Suppliers.memoize,
 * so every get returns the same object.
 */
package app.core;

import common.Suppliers;

public final class FlagSnapshotHolder implements ValueSupplier<FlagSnapshot> {
    public static FlagSnapshotHolder instance = new FlagSnapshotHolder();
    public final ValueSupplier<FlagSnapshot> supplier = Suppliers.memoize(new FixedSupplier(new FlagSnapshotImpl()));

    @Override
    public final FlagSnapshot get() {
        return this.supplier.get();
    }
}
