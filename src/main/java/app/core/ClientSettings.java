package app.core;

/**
 * The client settings that ClientSettingsHolder shares.
 */
public interface ClientSettings {
}
