/*
 * Resolves a boolean flag through its FlagConfig's ValueSource and caches the result per
 * FlagRegistry generation. getValue compares the cached version with FlagRegistry.version, which
 * FlagChangeObserver bumps through clearCaches, so a provider change makes the next call read
 * again. A read uses the source's result only when load returns a Map keyed by flag name.
 */
package app.core;

import java.util.Map;

/**
 * A named boolean flag. getValue reads the config's source once per FlagRegistry generation and
 * falls back to the default when the source is missing or has no value for the name.
 */
public final class Flag {
    public final FlagConfig config;
    public final String name;
    public final boolean defaultValue;
    /**
     * Starting at -1 with no cached value forces the first getValue to read.
     */
    private volatile int cachedVersion = -1;
    private volatile Boolean cachedValue;

    public Flag(FlagConfig config, String name, boolean defaultValue) {
        this.config = config;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public final Object getValue() {
        int version = FlagRegistry.version;
        Boolean value = this.cachedValue;
        // Reads again when nothing is cached or when the registry has moved to a new generation
        // since the last read.
        if (value == null || this.cachedVersion != version) {
            value = read();
            this.cachedValue = value;
            this.cachedVersion = version;
        }
        return value;
    }

    private Boolean read() {
        ValueSource source = this.config.source;
        if (source != null) {
            Object values = source.load();
            if (values instanceof Map) {
                Object raw = ((Map<?, ?>) values).get(this.name);
                if (raw != null) {
                    // Boolean.valueOf on the text is true only for "true" in any letter case. "1"
                    // or "yes" give false, not the default.
                    return Boolean.valueOf(raw.toString());
                }
            }
        }
        // Reached when there is no source, when load did not return a Map, or when the name has no
        // value.
        return this.defaultValue;
    }
}
