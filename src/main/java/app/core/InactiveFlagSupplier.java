/*
 * get forwards to provider, which is ProviderUtils.memoize applied to a FixedSupplier of one
 * InactiveFlag. get returns Object because the class implements the raw Provider type.
 */
package app.core;

import util.ProviderUtils;

public final class InactiveFlagSupplier implements Provider {
    public static InactiveFlagSupplier INSTANCE = new InactiveFlagSupplier();
    public final Provider<ActiveFlag> provider = ProviderUtils.memoize(new FixedSupplier<>(new InactiveFlag()));

    @Override
    public final Object get() {
        return this.provider.get();
    }
}
