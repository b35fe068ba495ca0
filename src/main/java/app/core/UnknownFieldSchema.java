/*
 * Abstract operations on unknown-field containers of type T built through B: creating builders,
 * adding long fields, merging, sizing, writing, turning builders into messages, attaching them to
 * message objects and making them immutable.
 */
package app.core;

public abstract class UnknownFieldSchema<T, B> {
    public abstract B newBuilder();

    public abstract void addLongField(B builder, int fieldNumber, long value);

    public abstract void writeMessage(T message, FieldWriter messageWriter) throws CodedOutput.ParseException;

    public abstract void setMessageField(Object obj, T fields);

    public abstract T builderToMessage(Object obj);

    public abstract void writeUnknownFields(T message, FieldWriter messageWriter) throws CodedOutput.ParseException;

    public abstract T mergeMessages(T first, T second);

    public abstract void makeImmutable(Object obj);

    public abstract int getSerializedSize(T message);

    public abstract int getSerializedSizeAsMessageSet(T message);
}
