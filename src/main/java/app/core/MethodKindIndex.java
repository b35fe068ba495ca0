/*
 * Fills, once at class load, a table that maps each MessageBase.MethodKind ordinal to a fixed case
 * number from 1 to 7. The array has one slot for every kind, so kinds without an assignment stay
 * 0.
 */
package app.core;

public final class MethodKindIndex {
    // maps method kind ordinals to the case numbers used in switches over them
    public static final int[] ordinals = new int[MessageBase.MethodKind.all().length];

    static {
        // Each assignment has its own try, so a missing constant (NoSuchFieldError) skips only
        // that entry and leaves its slot at 0 instead of failing the whole static initializer.
        try {
            ordinals[MessageBase.MethodKind.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MessageBase.MethodKind.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MessageBase.MethodKind.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MessageBase.MethodKind.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MessageBase.MethodKind.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MessageBase.MethodKind.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MessageBase.MethodKind.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
