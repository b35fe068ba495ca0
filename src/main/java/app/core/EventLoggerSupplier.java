/*
 * Supplies one shared event logger: the logger is built when the single instance is created, and
 * get returns what the wrapped provider yields.
 */
package app.core;

import util.ProviderUtils;

public final class EventLoggerSupplier implements Provider {
    public static EventLoggerSupplier INSTANCE = new EventLoggerSupplier();
    public final Provider<EventLogger> provider = ProviderUtils.memoize(new FixedSupplier<>(new EventLoggerImpl()));

    @Override
    public final Object get() {
        return this.provider.get();
    }
}
