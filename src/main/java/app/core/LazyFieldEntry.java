/*
 * Presents a map entry whose stored values are LazyField holders as an entry of plain objects. The
 * key passes straight through. setValue swaps the message inside the existing holder and does not
 * replace the holder in the backing map.
 */
package app.core;

import java.util.Map;

public final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
    /**
     * Backing entry; setValue changes the LazyField it holds in place, so the change shows through
     * the backing map.
     */
    public Map.Entry<K, LazyField> entry;

    public LazyFieldEntry(Map.Entry entry, internal.AccessMarker marker) {
        this.entry = entry;
    }

    @Override
    public final K getKey() {
        return entry.getKey();
    }

    @Override
    public final Object getValue() {
        LazyField value = entry.getValue();
        // A key with no holder reads as null.
        if (value == null) {
            return null;
        }
        int marker = LazyField.initMarker;
        throw new NoSuchMethodError();
    }

    @Override
    public final Object setValue(Object value) {
        // Only SchemaMessage values are accepted; any other value, null included, fails the
        // instanceof check and throws IllegalArgumentException.
        if (value instanceof SchemaMessage) {
            LazyFieldBase field = entry.getValue();
            SchemaMessage newValue = (SchemaMessage) value;
            SchemaMessage previous = field.value;
            // memoized is cleared before the new value is stored, so it cannot still describe the
            // previous message; the previous message is returned, as Map.Entry requires.
            field.memoized = null;
            field.value = newValue;
            return previous;
        }
        throw new IllegalArgumentException(
                "LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
    }
}
