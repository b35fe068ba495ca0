/*
 * One shared INSTANCE. provider is volatile, so a provider set on one thread is seen by resolve on
 * another. resolve returns the provider itself, not its value.
 */
package app.core;

/**
 * Holds the FlagValueProvider behind a flag lambda. resolve() is null until a provider is set.
 */
public final class FlagValueRegistry {
    public static final FlagValueRegistry INSTANCE = new FlagValueRegistry();
    public volatile FlagValueProvider provider;

    public final Object resolve() {
        return this.provider;
    }
}
