/*
 * Writes one whole field per call: the tag with the matching wire type, then the value through
 * CodedOutput. The wire types are 0 for varints, 1 for fixed64, 2 for length-delimited bytes and 5
 * for fixed32, and FieldSizes predicts the bytes each call produces.
 */
package app.core;

/**
 * Writes each field as its tag followed by its value to a CodedOutput.
 */
public final class StreamFieldWriter implements FieldWriter {
    public final CodedOutput output;

    public StreamFieldWriter(CodedOutput output) {
        this.output = output;
    }

    public final void writeVarintField(int fieldNumber, long value) throws FieldSizes.WriteException {
        output.writeTag(fieldNumber, 0);
        output.writeVarint(value);
    }

    public final void writeFixed64Field(int fieldNumber, long value) throws FieldSizes.WriteException {
        output.writeTag(fieldNumber, 1);
        output.writeFixed64(value);
    }

    public final void writeBytesField(int fieldNumber, ByteData value) throws FieldSizes.WriteException {
        output.writeTag(fieldNumber, 2);
        // The length goes first so a reader knows where the bytes end. Three bytes in field 2 are
        // written as 0x12, 0x03, then the bytes. The held array is written directly, without the
        // clone that toByteArray would make.
        output.writeVarint(value.size());
        output.writeRawBytes(value.bytes);
    }

    public final void writeFixed32Field(int fieldNumber, int value) throws FieldSizes.WriteException {
        output.writeTag(fieldNumber, 5);
        output.writeFixed32(value);
    }
}
