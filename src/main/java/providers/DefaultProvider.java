/*
 * Carries an int mode fixed at construction; the static volatile field makes a published instance
 * visible to all threads.
 */
package providers;

/**
 * The shared default provider, made once on first use (see CommonHelper.create).
 */
public final class DefaultProvider {
    public static volatile DefaultProvider instance;
    public final int mode;

    public DefaultProvider(int mode) {
        this.mode = mode;
    }
}
