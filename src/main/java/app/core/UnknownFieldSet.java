/*
 * Holds unparsed fields as parallel arrays of tags and values that grow as fields are added, and
 * writes or sizes each one by its wire type. The wire type decides the value's expected class:
 * Long for varint and fixed64, ByteData for length-delimited, a nested UnknownFieldSet for a
 * group, and Integer for fixed32. getSerializedSize caches its total in memoizedSize. equals and
 * hashCode look only at the first count entries. EMPTY is immutable, so addField on it throws.
 */
package app.core;

import java.util.Arrays;
import java.util.Objects;

public final class UnknownFieldSet {
    /**
     * Zero-length arrays with mutable false: any addField throws UnsupportedOperationException.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    /**
     * -1 means the size has not yet been computed; getSerializedSize stores its result here.
     */
    public int memoizedSize = -1;
    /**
     * Number of slots in use; the arrays may be longer, and only indexes below count hold fields.
     */
    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;

    /**
     * New sets start with room for 8 fields and accept additions.
     */
    public UnknownFieldSet() {
        this(0, new int[8], new Object[8], true);
    }

    /**
     * For example, tag 26 splits into field 3 (26 >>> 3) and wire type 2 (26 & 7), so its value is
     * written as a ByteData bytes field.
     */
    public static void writeField(int fieldTag, Object fieldValue, FieldWriter output) throws FieldSizes.WriteException {
        // the low three bits of a tag hold the wire type, the rest the field number
        int fieldNumber = fieldTag >>> 3;
        switch (fieldTag & 7) {
            case 0:
                ((StreamFieldWriter) output).writeVarintField(fieldNumber, ((Long) fieldValue).longValue());
                return;
            case 1:
                ((StreamFieldWriter) output).writeFixed64Field(fieldNumber, ((Long) fieldValue).longValue());
                return;
            case 2:
                ((StreamFieldWriter) output).writeBytesField(fieldNumber, (ByteData) fieldValue);
                return;
            // A group is written as a start tag with wire type 3, then its nested fields, then an
            // end tag with wire type 4 and the same field number.
            case 3:
                Objects.requireNonNull(output);
                StreamFieldWriter streamWriter = (StreamFieldWriter) output;
                streamWriter.output.writeTag(fieldNumber, 3);
                ((UnknownFieldSet) fieldValue).writeTo(output);
                streamWriter.output.writeTag(fieldNumber, 4);
                return;
            // Wire types 4, 6 and 7 are rejected with a RuntimeException that wraps
            // InvalidWireTypeException.
            case 4:
            default:
                int marker = InvalidDataException.initMarker;
                throw new RuntimeException(new InvalidWireTypeException());
            case 5:
                int intValue = ((Integer) fieldValue).intValue();
                ((StreamFieldWriter) output).writeFixed32Field(fieldNumber, intValue);
                return;
        }
    }

    /**
     * Appends in insertion order, and repeated arguments become separate entries; the first
     * argument is stored as the tag, which writeTo and getSerializedSize later split into number
     * and wire type.
     */
    public final void addField(int fieldNumber, Object value) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        int length = this.tags.length;
        if (this.count == length) {
            int currentCount = this.count;
            // Grows by 8 when fewer than 4 entries are held and otherwise by half; for example 8
            // full slots become 12, and 12 become 18.
            int newCapacity = (currentCount < 4 ? 8 : currentCount >> 1) + currentCount;
            this.tags = Arrays.copyOf(this.tags, newCapacity);
            this.values = Arrays.copyOf(this.values, newCapacity);
        }
        int[] tagArray = this.tags;
        int position = this.count;
        tagArray[position] = fieldNumber;
        this.values[position] = value;
        this.count = position + 1;
    }

    public final void writeTo(FieldWriter writer) throws FieldSizes.WriteException {
        // An empty set returns before the null check, so writing it with a null writer does
        // nothing instead of throwing.
        if (this.count == 0) {
            return;
        }
        Objects.requireNonNull(writer);
        // Entries are written in the order they were added.
        for (int index = 0; index < this.count; index++) {
            writeField(this.tags[index], this.values[index], writer);
        }
    }

    /**
     * Sums each entry's encoded size by wire type and caches the total. For a group, if the nested
     * set sizes to 5 and tagSize returns 1, the total grows by 5 + 2 = 7, counting both framing
     * tags.
     */
    public final int getSerializedSize() {
        int fieldSize;
        int cachedSize = this.memoizedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        int total = 0;
        for (int index = 0; index < this.count; index++) {
            int tag = this.tags[index];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType == 0) {
                fieldSize = FieldSizes.varintFieldSize(fieldNumber, ((Long) this.values[index]).longValue());
            } else if (wireType == 1) {
                ((Long) this.values[index]).longValue();
                fieldSize = FieldSizes.fixed64FieldSize(fieldNumber);
            } else if (wireType == 2) {
                fieldSize = FieldSizes.bytesFieldSize(fieldNumber, (ByteData) this.values[index]);
            } else if (wireType == 3) {
                // a group is framed by a start tag and an end tag
                total = ((UnknownFieldSet) this.values[index]).getSerializedSize() + (FieldSizes.tagSize(fieldNumber) << 1) + total;
                continue;
            } else if (wireType == 5) {
                ((Integer) this.values[index]).intValue();
                fieldSize = FieldSizes.fixed32FieldSize(fieldNumber);
            } else {
                // Wire types 4, 6 and 7 throw an IllegalStateException that wraps
                // InvalidWireTypeException.
                int marker = InvalidDataException.initMarker;
                throw new IllegalStateException(new InvalidWireTypeException());
            }
            total += fieldSize;
        }
        this.memoizedSize = total;
        return total;
    }

    /**
     * Sets are equal when their counts match and their tags and values match pairwise in order;
     * spare capacity and the mutable flag are ignored, so the same fields added in a different
     * order compare unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean tagsEqual;
        boolean valuesEqual;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet other = (UnknownFieldSet) obj;
        int size = this.count;
        if (size != other.count) {
            return false;
        }
        int[] ownTags = this.tags;
        int[] otherTags = other.tags;
        int tagIndex = 0;
        while (true) {
            if (tagIndex >= size) {
                tagsEqual = true;
                break;
            }
            if (ownTags[tagIndex] != otherTags[tagIndex]) {
                tagsEqual = false;
                break;
            }
            tagIndex++;
        }
        if (!tagsEqual) {
            return false;
        }
        Object[] ownValues = this.values;
        Object[] otherValues = other.values;
        int valueCount = this.count;
        int valueIndex = 0;
        while (true) {
            if (valueIndex >= valueCount) {
                valuesEqual = true;
                break;
            }
            // Values compare with equals, so nested sets and ByteData values compare by content as
            // far as their own equals goes.
            if (!ownValues[valueIndex].equals(otherValues[valueIndex])) {
                valuesEqual = false;
                break;
            }
            valueIndex++;
        }
        if (!valuesEqual) {
            return false;
        }
        return true;
    }

    /**
     * Folds in count, tags and values in the order equals checks them, so equal sets get equal
     * hashes; an empty set gives ((0 + 527) * 31 + 17) * 31 + 17 = 506991.
     */
    @Override
    public final int hashCode() {
        int size = this.count;
        int valuesHash = 17;
        int tagsHash = 17;
        for (int index = 0; index < size; index++) {
            tagsHash = (tagsHash * 31) + this.tags[index];
        }
        int partialHash = (((size + 527) * 31) + tagsHash) * 31;
        for (int index = 0; index < this.count; index++) {
            valuesHash = (valuesHash * 31) + this.values[index].hashCode();
        }
        return partialHash + valuesHash;
    }

    /**
     * The arrays are stored as given, not copied, so the caller's arrays and this set share
     * storage; count must not exceed their lengths.
     */
    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }
}
