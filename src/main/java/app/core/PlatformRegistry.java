/*
 * One shared INSTANCE. service is volatile, so a service set on one thread is seen by resolve on
 * another. resolve returns the service itself, not what it loads.
 */
package app.core;

/**
 * Holds the platform service. resolve() is null until a service is set.
 */
public final class PlatformRegistry {
    public static final PlatformRegistry INSTANCE = new PlatformRegistry();
    public volatile PlatformService service;

    public final Object resolve() {
        return this.service;
    }
}
