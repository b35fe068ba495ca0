package z2;

import java.util.Map;

/**
 * An event to be sent: its transport name, the wall clock and uptime when it happened, its
 * payload, an optional code and extra metadata.
 */
public class f_2 {
    public final String transportName;
    public final long eventMillis;
    public final long uptimeMillis;
    public final e_2 payload;
    public final Integer code;
    public final Map<String, String> metadata;

    public f_2(String transportName, long eventMillis, long uptimeMillis, e_2 payload, Integer code, Map<String, String> metadata) {
        this.transportName = transportName;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.payload = payload;
        this.code = code;
        this.metadata = metadata;
    }
}
