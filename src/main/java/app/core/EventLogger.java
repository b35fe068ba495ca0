package app.core;

/**
 * The event logger that EventLoggerSupplier shares.
 */
public interface EventLogger {
}
