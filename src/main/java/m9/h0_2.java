package m9;

/**
 * Profiles transactions: told when one starts (d) and when it finishes (a), which gives the data
 * gathered, or null.
 */
public interface h0_2 {
    h1_2 a(g0 payload);

    void d(g0 payload);
}
