/*
 * Creates flags that all read through this factory's config. Each call makes a new Flag with its
 * own cache, so two flags with the same name cache separately.
 */
package app.core;

/**
 * Makes flags that read their values through one config.
 */
public final class FlagFactory {
    public final FlagConfig config;

    public FlagFactory(FlagConfig config) {
        this.config = config;
    }

    public final Flag flag(String name, boolean defaultValue) {
        return new Flag(this.config, name, defaultValue);
    }
}
