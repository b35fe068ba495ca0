package app.core;

/**
 * The generation of cached flag values. clearCaches starts a new one, so every Flag reads its value
 * again on its next use.
 */
public final class FlagRegistry {
    public static volatile int version;

    /**
     * version++ is a read followed by a write, so the method is synchronized; otherwise two
     * concurrent clears could count as one.
     */
    public static synchronized void clearCaches() {
        version++;
    }
}
