/*
 * Names the ValueSource that every Flag made with this config reads from; defaultConfig shares one
 * instance that has no source.
 */
package app.core;

/**
 * Where flags read their values from. The default config has no source, so its flags keep their
 * defaults.
 */
public final class FlagConfig {
    /**
     * One shared instance, so defaultConfig returns the same object on every call.
     */
    private static final FlagConfig DEFAULT = new FlagConfig(null);
    /**
     * Loads a map of flag names to values as Strings, or is null.
     */
    public final ValueSource source;

    public FlagConfig(ValueSource source) {
        this.source = source;
    }

    public static FlagConfig defaultConfig() {
        return DEFAULT;
    }
}
