/*
 * Implements EventLogger without adding any state or behaviour.
 */
package app.core;

public final class EventLoggerImpl implements EventLogger {
}
