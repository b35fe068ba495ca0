/*
 * Concrete Event created by its nested Builder. The builder has fluent setters only for the
 * transport name, event time and uptime. Payload, code and metadata are public fields that callers
 * set directly, and all six values pass unchanged to the Event constructor.
 */
package z2;

import java.util.Map;

/**
 * The event that Builder builds.
 */
public final class BuiltEvent extends Event {
    public BuiltEvent(String transportName, long eventMillis, long uptimeMillis, EncodedPayload payload, Integer code, Map<String, String> metadata) {
        super(transportName, eventMillis, uptimeMillis, payload, code, metadata);
    }

    /**
     * Collects an event's parts: the transport name, the event time, the uptime, the payload, the
     * optional code and the metadata. build() builds the event.
     */
    public static final class Builder {
        public String transportName;
        public long eventMillis;
        public long uptimeMillis;
        public EncodedPayload payload;
        public Integer code;
        public Map<String, String> metadata;

        public final Builder setTransportName(String transportName) {
            this.transportName = transportName;
            return this;
        }

        public final Builder setEventMillis(long eventMillis) {
            this.eventMillis = eventMillis;
            return this;
        }

        public final Builder setUptimeMillis(long uptimeMillis) {
            this.uptimeMillis = uptimeMillis;
            return this;
        }

        /**
         * Nothing is checked here: unset fields reach the event as null, or 0 for the times, and
         * the same builder can build several events from the same values.
         */
        public final Event build() {
            return new BuiltEvent(transportName, eventMillis, uptimeMillis, payload, code, metadata);
        }
    }
}
