package w2;

/**
 * The name of the encoding an event's payload is in.
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
