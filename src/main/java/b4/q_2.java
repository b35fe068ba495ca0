package b4;

import java.util.ArrayList;
import java.util.List;

/**
 * The registered flags. Reading a makes sure this class is initialized.
 */
public final class q_2 {
    public static final List<Object> a = new ArrayList<>();
}
