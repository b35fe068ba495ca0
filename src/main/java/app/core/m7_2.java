package app.core;

/**
 * Holds the p7_2 behind a flag lambda. b() is null until a value is set.
 */
public final class m7_2 {
    public static final m7_2 b = new m7_2();
    public volatile p7_2 value;

    public final Object b() {
        return this.value;
    }
}
