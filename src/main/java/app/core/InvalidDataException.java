/*
 * Checked, because it extends IOException, so code that reads message data must declare or catch
 * it. WireException narrows it to wire-format errors.
 */
package app.core;

import java.io.IOException;

/**
 * Message data that cannot be read.
 */
public class InvalidDataException extends IOException {
    /**
     * Read by callers just before they throw, which makes sure this class is initialized.
     */
    public static int initMarker;

    public InvalidDataException(String message) {
        super(message);
    }
}
