/*
 * Predicts the encoded byte length of one field in the layout CodedOutput writes, so a length can
 * be known before writing. Each method adds the tag size to the value size. A varint's size
 * varies, a fixed64 takes 8 bytes, a fixed32 takes 4, and a bytes field adds a varint length
 * prefix.
 */
package app.core;

import java.io.IOException;

/**
 * Encoded sizes of single fields: a tag (field number shifted left 3, wire type in the low bits)
 * as a varint, then the value.
 */
public final class FieldSizes {
    public static int tagSize(int fieldNumber) {
        // The wire type is left as zero because its 3 bits never change the byte count. Field 15
        // gives 120, one byte; field 16 gives 128, two bytes.
        return varintSize(fieldNumber << 3);
    }

    public static int varintFieldSize(int fieldNumber, long value) {
        return tagSize(fieldNumber) + varintSize(value);
    }

    public static int fixed64FieldSize(int fieldNumber) {
        return tagSize(fieldNumber) + 8;
    }

    public static int fixed32FieldSize(int fieldNumber) {
        return tagSize(fieldNumber) + 4;
    }

    /**
     * A length-delimited field: the tag, the length as a varint, then the bytes.
     */
    public static int bytesFieldSize(int fieldNumber, ByteData value) {
        int length = value.size();
        // For 200 bytes in field 1 the size is 1 tag byte, 2 length bytes because 200 is at least
        // 128, then 200 bytes, so 203 in all.
        return tagSize(fieldNumber) + varintSize(length) + length;
    }

    /**
     * Seven bits per byte. Negative ints are sign-extended, so they take 10 bytes.
     */
    public static int varintSize(long value) {
        // Starts at 1 because even zero takes one byte. For 300, one shift leaves 2, which fits in
        // 7 bits, so the size is 2.
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    /**
     * Writing a field failed, for example because the underlying stream did.
     */
    public static class WriteException extends IOException {
        public WriteException(Throwable cause) {
            super(cause);
        }
    }
}
