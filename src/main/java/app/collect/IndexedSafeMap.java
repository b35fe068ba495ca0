/*
 * Keeps a HashMap from key to list entry beside the linked list of SafeIterableMap, so find and
 * contains become hash lookups instead of a walk from head. Only entries added through putIfAbsent
 * are indexed; an entry appended directly is invisible to find and contains.
 */
package app.collect;

import java.util.HashMap;

public final class IndexedSafeMap<K, V> extends SafeIterableMap<K, V> {

    public HashMap<K, SafeIterableMap.Entry<K, V>> entries = new HashMap<>();

    @Override
    public final V remove(K key) {
        // Must run before the index removal, because super.remove locates the entry through the
        // overridden find, which reads the index.
        final V result = super.remove(key);
        entries.remove(key);
        return result;
    }

    public final V putIfAbsent(final K key, final V v) {
        final SafeIterableMap.Entry<K, V> current = find(key);
        if (current != null)
            return current.value;
        final SafeIterableMap.Entry<K, V> put = append(key, v);
        entries.put(key, put);
        return null;
    }

    public final boolean contains(final K k) {
        return entries.containsKey(k);
    }

    @Override
    public final SafeIterableMap.Entry<K, V> find(K key) {
        return entries.get(key);
    }

}
