package b4;

/**
 * Gives a flag's current value.
 */
public interface w2_2 {
    Object b();
}
