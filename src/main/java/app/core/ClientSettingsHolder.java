/*
 * Hands out one shared ClientSettings built from ClientSettingsImpl and cached by
 * Suppliers.memoize, so every get returns the same object.
 */
package app.core;

import common.Suppliers;

public final class ClientSettingsHolder implements ValueSupplier<ClientSettings> {
    public static ClientSettingsHolder instance = new ClientSettingsHolder();
    public final ValueSupplier<ClientSettings> supplier = Suppliers.memoize(new FixedSupplier(new ClientSettingsImpl()));

    @Override
    public final ClientSettings get() {
        return this.supplier.get();
    }
}
