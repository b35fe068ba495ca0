package config;

/**
 * A configuration to be filled in, as made by CommonHelper.get().
 */
public final class ConfigBuilder {
}
