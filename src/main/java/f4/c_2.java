package f4;

/**
 * Told when a task completes.
 */
public interface c_2 {
    void c(g_2 event);
}
