package app.core;

import util.ProviderUtils;

public final class SecondarySupplier implements Provider {
    public static SecondarySupplier INSTANCE = new SecondarySupplier();
    public final Provider<ActiveFlag> provider = ProviderUtils.memoize(new ProviderWrapper<>(new SecondaryFactory()));

    @Override
    public final Object get() {
        return this.provider.get();
    }
}
