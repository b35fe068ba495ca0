package app.core;

public final class MethodKindIndex {
    // maps method kind ordinals to the case numbers used in switches over them
    public static final int[] ordinals = new int[MessageBase.MethodKind.all().length];

    static {
        // Unlisted ordinals stay 0, which matches no case. Each entry is guarded on its own, so
        // one NoSuchFieldError leaves the others set.
        try {
            ordinals[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
