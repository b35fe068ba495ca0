/*
 * Contract for a serializable message exposing its defaults, unknown fields, serialized size and
 * writing.
 */
package app.core;

public interface SchemaMessage extends MessageOrBuilder {
    MessageType getDefaultInstanceForType();

    UnknownFieldSet getUnknownFields();

    int getSerializedSize();

    MessageType getDefaultInstance();

    void writeTo(CodedOutput output) throws CodedOutput.ParseException;
}
