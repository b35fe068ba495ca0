/*
 * Keeps encoder entries in a list and looks up the encoder for a data class.
 */
package app.engine;

import java.util.ArrayList;

import com.bumptech.glide.load.ResourceEncoder;

public final class EncoderRegistry {
    public final ArrayList entries = new ArrayList();

    /**
     * Scans entries in insertion order and returns the first whose type is the class or a
     * supertype of it, so an Object entry added first shadows every later one; returns null when
     * nothing matches.
     */
    public final synchronized <Z> ResourceEncoder<Z> findEncoder(Class<Z> dataClass) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry encoderEntry = (EncoderEntry) entries.get(i);
            if (encoderEntry.type.isAssignableFrom(dataClass)) {
                return encoderEntry.encoder;
            }
        }
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> type;
        public final ResourceEncoder<T> encoder;

        public EncoderEntry(Class<T> type, ResourceEncoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }
    }
}
