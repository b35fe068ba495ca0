/*
 * Exception with a fixed message about a tag's invalid wire type.
 */
package app.core;

public final class InvalidWireTypeException extends WireException {
    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
