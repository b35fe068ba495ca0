/*
 * Hands out one shared ExperimentConfig built from ExperimentConfigImpl and cached by
 * Suppliers.memoize, so every get returns the same object.
 */
package app.core;

import common.Suppliers;

public final class ExperimentConfigHolder implements ValueSupplier<ExperimentConfig> {
    public static ExperimentConfigHolder instance = new ExperimentConfigHolder();
    public final ValueSupplier<ExperimentConfig> supplier = Suppliers.memoize(new FixedSupplier(new ExperimentConfigImpl()));

    @Override
    public final ExperimentConfig get() {
        return this.supplier.get();
    }
}
