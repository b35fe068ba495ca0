package z2;

import w2.b_2;

/**
 * An event's payload bytes and their encoding.
 */
public final class e_2 {
    public final b_2 encoding;
    public final byte[] bytes;

    public e_2(b_2 encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
