/*
 * Record of one event: six final fields set once by the constructor with no null checks, so code
 * and metadata may be null. The metadata map is kept as passed rather than copied.
 */
package z2;

import java.util.Map;

/**
 * An event to be sent: its transport name, the wall clock and uptime when it happened, its
 * payload, an optional code and extra metadata.
 */
public class Event {
    public final String transportName;
    public final long eventMillis;
    public final long uptimeMillis;
    public final EncodedPayload payload;
    public final Integer code;
    public final Map<String, String> metadata;

    public Event(String transportName, long eventMillis, long uptimeMillis, EncodedPayload payload, Integer code, Map<String, String> metadata) {
        this.transportName = transportName;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.payload = payload;
        this.code = code;
        this.metadata = metadata;
    }
}
