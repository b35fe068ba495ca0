/*
 * Keeps one static ArrayList, shared by every caller, created empty and not synchronized.
 */
package platform;

import java.util.ArrayList;
import java.util.List;

/**
 * The registered modules. Reading INSTANCE makes sure this class is initialized.
 */
public final class ModuleRegistry {
    public static final List<Object> INSTANCE = new ArrayList<>();
}
