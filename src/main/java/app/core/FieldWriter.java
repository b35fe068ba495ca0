package app.core;

/**
 * Receives a message's fields as they are written out.
 */
public interface FieldWriter {
}
