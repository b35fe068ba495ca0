package app.core;

public final class EventLoggerFactory implements EventLogger {
}
