package f4;

/**
 * A task whose completion c_2 listeners are told of.
 */
public abstract class g_2 {
}
