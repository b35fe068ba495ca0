/*
 * Holds one shared Encoding constant and the CursorReader callback type. The constant is created
 * once, at class initialization, and shared by every user of the field.
 */
package d3;

import w2.Encoding;

/**
 * Shared pieces of the event store: the encoding assumed for a stored payload that names none,
 * and the type of the callbacks that read query results.
 */
public final class EventStore {
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");

    /**
     * Reads a query result (a Cursor) and gives what it makes of it.
     */
    public interface CursorReader {
        Object read(Object cursor);
    }
}
