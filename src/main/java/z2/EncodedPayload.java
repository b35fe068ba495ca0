/*
 * Immutable pairing of an Encoding and its bytes; the array is stored as given, so its contents
 * can still change.
 */
package z2;

import w2.Encoding;

/**
 * An event's payload bytes and their encoding.
 */
public final class EncodedPayload {
    public final Encoding encoding;
    public final byte[] bytes;

    public EncodedPayload(Encoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
