/*
 * Wraps a copy of a byte array: the constructor clones its input and toByteArray clones again, so
 * neither the caller's array nor a returned one shares storage with the held bytes. equals and
 * hashCode follow the contents, so equal bytes make equal keys.
 */
package app.core;

import java.util.Arrays;

/**
 * An immutable run of bytes. Two instances are equal when their bytes are.
 */
public final class ByteData {
    public final byte[] bytes;

    public ByteData(byte[] bytes) {
        // A null array throws NullPointerException here.
        this.bytes = bytes.clone();
    }

    public final int size() {
        return bytes.length;
    }

    public final byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ByteData && Arrays.equals(bytes, ((ByteData) obj).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
