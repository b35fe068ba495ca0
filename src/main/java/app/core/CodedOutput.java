/*
 * Encodes values in protobuf wire format straight onto the given OutputStream, writing numbers one
 * byte at a time. StreamFieldWriter calls writeTag first and then the matching value writer, and
 * FieldSizes predicts how many bytes each call produces. Every IOException from the stream is
 * rethrown as FieldSizes.WriteException, so callers handle a single checked type.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the protobuf wire format to a stream: varints, little-endian fixed-width values and raw
 * bytes.
 */
public final class CodedOutput {
    public final OutputStream stream;

    public CodedOutput(OutputStream stream) {
        this.stream = stream;
    }

    /**
     * The tag puts the wire type in the low 3 bits. Field 1 with wire type 2 gives (1 << 3) | 2 =
     * 10, written as the single byte 0x0A.
     */
    public final void writeTag(int fieldNumber, int wireType) throws FieldSizes.WriteException {
        writeVarint((fieldNumber << 3) | wireType);
    }

    /**
     * An int is sign-extended first, so a negative one takes 10 bytes.
     */
    public final void writeVarint(long value) throws FieldSizes.WriteException {
        // Each pass emits the low 7 bits with the high bit set to mark more bytes, and the last
        // byte has that bit clear. For 300 the bytes are 0xAC, then 300 >>> 7 = 2 as 0x02. The
        // unsigned shift ends a negative value after 10 bytes instead of looping.
        while ((value & ~0x7FL) != 0) {
            writeByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeByte((int) value);
    }

    public final void writeFixed32(int value) throws FieldSizes.WriteException {
        // Writes the least significant byte first; for 1 the bytes are 01 00 00 00. writeByte
        // keeps only the low 8 bits, so the shifted value needs no mask here.
        for (int shift = 0; shift < 32; shift += 8) {
            writeByte(value >>> shift);
        }
    }

    public final void writeFixed64(long value) throws FieldSizes.WriteException {
        for (int shift = 0; shift < 64; shift += 8) {
            writeByte((int) (value >>> shift));
        }
    }

    public final void writeRawBytes(byte[] bytes) throws FieldSizes.WriteException {
        try {
            stream.write(bytes);
        } catch (IOException e) {
            throw new FieldSizes.WriteException(e);
        }
    }

    /**
     * Only the low byte is written; OutputStream.write(int) ignores the upper 24 bits as well.
     */
    private void writeByte(int value) throws FieldSizes.WriteException {
        try {
            stream.write(value & 0xFF);
        } catch (IOException e) {
            throw new FieldSizes.WriteException(e);
        }
    }

    /**
     * Writing a message failed.
     */
    public static class ParseException extends IOException {
        public ParseException(String message) {
            super(message);
        }
    }
}
