/*
 * A single-method callback that builds and returns a platform configuration object when asked.
 */
package platform;

/**
 * Creates the platform configuration on request.
 */
public interface PlatformHook {
    Object createConfig();
}
