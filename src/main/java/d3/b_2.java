package d3;

import z2.f_2;
import z2.g_2;

/**
 * An event as stored: its row id, its transport and the event.
 */
public final class b_2 {
    public final long id;
    public final g_2 transport;
    public final f_2 event;

    public b_2(long id, g_2 transport, f_2 event) {
        this.id = id;
        this.transport = transport;
        this.event = event;
    }
}
