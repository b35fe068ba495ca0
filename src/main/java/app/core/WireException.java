/*
 * A subclass of InvalidDataException, so handlers for that type or for IOException catch it as
 * well.
 */
package app.core;

/**
 * Message data that breaks the wire format.
 */
public class WireException extends InvalidDataException {
    public WireException(String message) {
        super(message);
    }
}
