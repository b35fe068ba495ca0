/*
 * Immutable value pairing a stored event with its row id and transport. All three fields are final
 * and set only by the constructor.
 */
package d3;

import z2.Event;
import z2.TransportContext;

/**
 * An event as stored: its row id, its transport and the event.
 */
public final class PersistedEvent {
    public final long id;
    public final TransportContext transport;
    public final Event event;

    public PersistedEvent(long id, TransportContext transport, Event event) {
        this.id = id;
        this.transport = transport;
        this.event = event;
    }
}
