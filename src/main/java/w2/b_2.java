package w2;

/**
 * The name of the encoding an event's payload is in.
 */
public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
