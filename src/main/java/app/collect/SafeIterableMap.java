/*
 * Stores key/value pairs in a doubly linked list in insertion order, with head and tail pointers
 * and a size count. Iterators handed out by iterator and iteratorWithAdditions are registered in a
 * weak map. Before unlinking an entry, remove notifies every registered iterator so each can step
 * around it instead of stopping on a detached node. Lookup walks the list from head unless a
 * subclass overrides find. Entries cannot be changed through setValue.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * First and last entries; both are null when the list is empty, and they are the same entry
     * when it holds one.
     */
    public Entry<K, V> head, tail;

    /**
     * Live iterators that must hear of removals; weak keys let an abandoned iterator be collected
     * without unregistering, and this class never reads the Boolean values.
     */
    public WeakHashMap<SupportRemove<K, V>, Boolean> iterators = new WeakHashMap<>();

    /**
     * Entry count, raised by append and lowered by a successful remove; equals compares it first.
     */
    public int size = 0;

    public Entry<K, V> find(final K key) {
        Entry<K, V> current;
        // Compares with equals on each stored key and stops at the first match, so for a duplicate
        // key the earliest appended entry wins; returns null when nothing matches.
        for (current = head; (current != null) && (!current.key.equals(key)); current = current.next);
        return current;
    }

    /**
     * Always adds a new entry at the tail without checking for an existing key, so callers that
     * want map behaviour must call find first.
     */
    public final Entry<K, V> append(final K key, final V value) {
        final Entry<K, V> newEntry = new Entry<>(key, value);
        this.size += 1;
        Entry<K, V> tail = this.tail;
        // Empty list: the new entry becomes both head and tail.
        if (tail == null) {
            return this.tail =
                    this.head = newEntry;
        } else {
            tail.next = newEntry;
            newEntry.previous = tail;
            return this.tail = newEntry;
        }
    }

    public V remove(final K key) {
        final Entry<K, V> toRemove = find(key);
        if (toRemove == null)
            return null;
        size -= 1;
        // Iterators are told before the links are cut, because their adjustment reads the removed
        // entry's previous and next links to step around it.
        if (!iterators.isEmpty())
            for (SupportRemove<K, V> iter : iterators.keySet())
                iter.supportRemove(toRemove);
        final Entry<K, V> previous = toRemove.previous;
        final Entry<K, V> next = toRemove.next;
        // A missing previous means the entry was head, and a missing next means it was tail, so
        // those pointers move instead.
        if (previous != null)
            previous.next = next;
        else
            head = next;
        if (next != null)
            next.previous = previous;
        else
            tail = previous;
        // Clears the removed entry's own links so it no longer points into the list.
        toRemove.next = null;
        toRemove.previous = null;
        return toRemove.value;
    }

    /**
     * The returned iterator reads the next link lazily, so entries appended during iteration are
     * still visited.
     */
    public final ForwardIterator iteratorWithAdditions() {
        final ForwardIterator iter = new ForwardIterator();
        iterators.put(iter, false);
        return iter;
    }

    public final boolean equals(final Object object) {
        if (object == this)
            return true;
        if (!(object instanceof SafeIterableMap))
            return false;
        final SafeIterableMap<?, ?> map = (SafeIterableMap<?, ?>)object;
        // Lists of different length are never equal, so this is checked before any entries are
        // compared.
        if (size != map.size)
            return false;
        final Iterator<Map.Entry<K, V>> iterator1 = iterator();
        final Iterator<?> iterator2 = map.iterator();
        while (true) {
            // Once either side runs out, the maps are equal only if both ran out together.
            if ((!iterator1.hasNext()) || (!iterator2.hasNext())) {
                return (!iterator1.hasNext()) && (!iterator2.hasNext());
            }
            final Map.Entry<K, V> next1 = iterator1.next();
            final Object next2 = iterator2.next();
            if ((next1 == null) && (next2 != null))
                return false;
            // Entry equality compares key and value, so two maps are equal only when they hold the
            // same pairs in the same order.
            if ((next1 != null) && (!next1.equals(next2)))
                return false;
        }
    }

    public final int hashCode() {
        int h = 0;
        for (final Iterator i = iterator(); i.hasNext(); ) {
            final Entry e = (Entry) i.next();
            // Sums the entry hashes, so the result does not depend on order, while equals does.
            h += e.hashCode();
        }
        return h;
    }

    public final Iterator<Map.Entry<K, V>> iterator() {
        // End is the tail as it is now, so entries appended after this call are not reached; an
        // empty map gives a null start and hasNext is false at once.
        final AscendingIterator<K, V> ascending = new AscendingIterator<K, V>(head, tail);
        iterators.put(ascending, false);
        return ascending;
    }

    public final String toString() {
        final StringBuilder builder = new StringBuilder().append("[");
        final Iterator i = iterator();
        while (i.hasNext()) {
            final Entry e = (Entry) i.next();
            builder.append(e.toString());
            if (i.hasNext())
                builder.append(", ");
        }
        return builder.append("]").toString();
    }

    public interface SupportRemove<K, V> {

        /**
         * Called by remove with the entry about to be unlinked, while its links are still intact.
         */
        void supportRemove(Entry<K, V> entry);

    }

    /**
     * next is the entry to return and end is the last entry to visit. forwardEntry steps along
     * the iteration direction and backwardEntry steps against it.
     */
    public static abstract class ListIteratorBase<K, V> implements Iterator, SupportRemove<K, V> {

        public Entry<K, V> end;
        public Entry<K, V> next;

        public ListIteratorBase(final Entry<K, V> next, final Entry<K, V> end) {
            this.end = end;
            this.next = next;
        }

        public final boolean hasNext() {
            return this.next != null;
        }

        public final Object next() {
            Entry<K, V> next = this.next;
            final Entry<K, V> end = this.end;
            // Returns the current entry and advances only when it is not the end. For A, B, C with
            // end C, calls return A, B and C, after which next is null and hasNext is false.
            this.next = next != end && end != null ? this.forwardEntry(next) : null;
            return next;
        }

        public abstract Entry<K, V> backwardEntry(Entry<K, V> entry);

        public abstract Entry<K, V> forwardEntry(Entry<K, V> entry);

        public final void supportRemove(final Entry<K, V> entry) {
            // The removed entry was the only one left to visit, so the iteration ends outright.
            if (this.end == entry && entry == this.next) {
                this.next = null;
                this.end = null;
            }

            // A removed end moves one step back, so iteration stops at the entry before it.
            if (this.end == entry) {
                this.end = this.backwardEntry(this.end);
            }

            // A removed next entry is skipped. For A, B, C with next at B and end at C, removing B
            // moves next to C.
            if (this.next == entry) {
                this.next = this.next != this.end && this.end != null ? forwardEntry(this.next) : null;
            }

        }

    }

    /**
     * Walks from start toward tail through next links; backwardEntry goes toward head and is used
     * when the end entry is removed.
     */
    public static final class AscendingIterator<K, V> extends ListIteratorBase<K, V> {

        public AscendingIterator(final Entry<K, V> start, final Entry<K, V> end) {
            super(start, end);
        }

        public Entry<K, V> backwardEntry(final Entry<K, V> entry) {
            return entry.previous;
        }

        public Entry<K, V> forwardEntry(final Entry<K, V> entry) {
            return entry.next;
        }

    }

    /**
     * Walks from start toward head through previous links, so a removed end moves toward tail.
     */
    public static final class DescendingIterator<K, V> extends ListIteratorBase<K, V> {

        public DescendingIterator(final Entry<K, V> start, final Entry<K, V> end) {
            super(start, end);
        }

        public Entry<K, V> backwardEntry(final Entry<K, V> entry) {
            return entry.next;
        }

        public Entry<K, V> forwardEntry(final Entry<K, V> entry) {
            return entry.previous;
        }

    }

    public final class ForwardIterator implements Iterator, SupportRemove<K, V> {

        public Entry<K, V> current;
        /**
         * True until the first next call, so an entry appended to a map that was empty is still
         * picked up from head.
         */
        public boolean beforeStart = true;

        public final boolean hasNext() {
            final boolean hasMore;
            if (beforeStart) {
                hasMore = head != null;
            } else {
                // Reads current.next at call time, which is what lets entries appended during
                // iteration be seen.
                hasMore = (current != null) && (current.next != null);
            }
            return hasMore;
        }

        public final Object next() {
            if (beforeStart) {
                beforeStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
        
        public final void supportRemove(final Entry<K, V> entry) {
            // A removed current entry is replaced by its predecessor, so the following next call
            // lands on the entry after it; with no predecessor the iterator restarts from head.
            if (entry == current) {
                current = current.previous;
                beforeStart = current == null;
            }
        }

    }

    /**
     * Pair linked into the list, with key and value fixed at construction; hashCode combines key
     * and value hashes with xor, matching the key-and-value test in equals.
     */
    public static final class Entry<K, V> implements Map.Entry<K, V> {

        public final K key;
        public final V value;

        public Entry<K, V> next;
        public Entry<K, V> previous;

        public Entry(final K key, final V value) {
            this.key = key;
            this.value = value;
        }

        public final K getKey() {
            return key;
        }

        public final V getValue() {
            return value;
        }

        public final V setValue(final V object) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public final String toString() {
            return key + "=" + value;
        }

        public final boolean equals(final Object object) {
            boolean result = true;
            if (object == this)
                return true;
            if (!(object instanceof Entry))
                return false;
            final Entry entry = (Entry)object;
            if ((!key.equals(entry.key)) || (!value.equals(entry.value)))
                result = false;
            return result;
        }

        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

    }

}
