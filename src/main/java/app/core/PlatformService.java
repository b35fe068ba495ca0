/*
 * load returns an untyped Object, so callers cast the configuration to the type they need.
 */
package app.core;

/**
 * Loads the platform configuration.
 */
public interface PlatformService {
    Object load();
}
