/*
 * Keeps decoder entries in named buckets and answers which output types can be decoded from a
 * given data class into a requested type. entriesFor creates or returns a bucket and records its
 * key. findResourceClasses walks the buckets in key order and collects the matching output types.
 * Both methods lock on the registry instance.
 */
package app.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * keys keeps the order in which buckets were first requested, and lookups walk the buckets in that
 * order.
 */
public final class DecoderRegistry {
    public final ArrayList keys = new ArrayList();
    public final HashMap entriesByKey = new HashMap();

    /**
     * Example: with transcodeClass Drawable, an entry producing BitmapDrawable matches and one
     * producing Bitmap does not. An entry whose inputType is Object accepts any dataClass.
     */
    public final synchronized <T, R> List<Class<R>> findResourceClasses(Class<T> dataClass, Class<R> transcodeClass) {
        ArrayList result = new ArrayList();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            List<DecoderEntry<?, ?>> list = (List) entriesByKey.get(it.next());
            // A key with no map entry is skipped, although entriesFor always stores a list
            // whenever it records a key.
            if (list != null) {
                for (DecoderEntry decoderEntry : list) {
                    // An entry matches when it accepts dataClass or one of its supertypes and
                    // produces a subtype of transcodeClass. Each output type is listed once, in
                    // the order it is first matched.
                    if (decoderEntry.inputType.isAssignableFrom(dataClass) && transcodeClass.isAssignableFrom(decoderEntry.outputType) && !result.contains(decoderEntry.outputType)) {
                        result.add(decoderEntry.outputType);
                    }
                }
            }
        }
        return result;
    }

    /**
     * This returns the live bucket list, creating it and recording its key on first use. Callers
     * add entries directly to that list.
     */
    public final synchronized List<DecoderEntry<?, ?>> entriesFor(String str) {
        List<DecoderEntry<?, ?>> entries;
        // The contains check keeps each key in the order list only once, so a bucket is walked
        // once per lookup.
        if (!keys.contains(str)) {
            keys.add(str);
        }
        entries = (List) entriesByKey.get(str);
        if (entries == null) {
            entries = new ArrayList<>();
            entriesByKey.put(str, entries);
        }
        return entries;
    }

    public static final class DecoderEntry<T, R> {
        public final Class<R> outputType;
        public final ResourceDecoder<T, R> decoder;
        public final Class<T> inputType;

        public DecoderEntry(Class<T> inputType, Class<R> outputType, ResourceDecoder<T, R> decoder) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.decoder = decoder;
        }
    }
}
