package z2;

import java.util.Map;

/**
 * The event that b_2 builds.
 */
public final class a_2 extends f_2 {
    public a_2(String transportName, long eventMillis, long uptimeMillis, e_2 payload, Integer code, Map<String, String> metadata) {
        super(transportName, eventMillis, uptimeMillis, payload, code, metadata);
    }

    /**
     * Collects an event's parts: g(String) sets the transport name, f(long) the event time and
     * h(long) the uptime; the field c holds the payload, b the optional code and f the metadata.
     * c() builds the event.
     */
    public static final class b_2 {
        public String transportName;
        public long eventMillis;
        public long uptimeMillis;
        public e_2 c;
        public Integer b;
        public Map<String, String> f;

        public final b_2 g(String transportName) {
            this.transportName = transportName;
            return this;
        }

        public final b_2 f(long eventMillis) {
            this.eventMillis = eventMillis;
            return this;
        }

        public final b_2 h(long uptimeMillis) {
            this.uptimeMillis = uptimeMillis;
            return this;
        }

        public final f_2 c() {
            return new a_2(transportName, eventMillis, uptimeMillis, c, b, f);
        }
    }
}
