package d3;

import w2.b_2;

/**
 * Shared pieces of the event store: the encoding assumed for a stored payload that names none,
 * and the type of the callbacks that read query results.
 */
public final class l_2 {
    public static final b_2 e = new b_2("proto");

    /**
     * Reads a query result (a Cursor) and gives what it makes of it.
     */
    public interface a_2 {
        Object a(Object cursor);
    }
}
