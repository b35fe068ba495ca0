/*
 * Keeps one static, mutable list that any caller can read or add to.
 */
package b4;

import java.util.ArrayList;
import java.util.List;

/**
 * The registered flags. Reading flags makes sure this class is initialized.
 */
public final class FlagRegistry {
    public static final List<Object> flags = new ArrayList<>();
}
