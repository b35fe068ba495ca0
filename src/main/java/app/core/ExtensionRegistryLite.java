/*
 * Maps extensions by a pair made of a containing object and a field number. getGlobalInstance
 * lazily publishes a shared registry and falls back to the immutable EMPTY registry when none has
 * been set. Keys compare the object by reference, so a lookup needs the very same object that was
 * used to register.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistryLite {
    /**
     * Read without a lock in getGlobalInstance; volatile makes a value written under the lock
     * visible to every thread.
     */
    public static volatile ExtensionRegistryLite globalInstance;
    public static volatile ExtensionRegistryLite genericInstance;

    /**
     * Built with the flag constructor, so its map is immutable; getGlobalInstance installs it when
     * no global instance exists.
     */
    public static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite(true);
    public final Map<ExtensionKey, MessageBase.Extension<?, ?>> allExtensions;

    /**
     * Double-checked locking: the unlocked read serves the common case, and the second read inside
     * the lock stops two threads from both installing a value.
     */
    public static ExtensionRegistryLite getGlobalInstance() {
        ExtensionRegistryLite instance = globalInstance;
        if (instance != null) {
            return instance;
        }
        synchronized (ExtensionRegistryLite.class) {
            instance = globalInstance;
            if (instance == null) {
                instance = EMPTY;
                globalInstance = instance;
            }
        }
        return instance;
    }

    /**
     * Mutable registry backed by a HashMap.
     */
    public ExtensionRegistryLite() {
        allExtensions = new HashMap<>();
    }

    /**
     * The flag is ignored; the map is Collections.emptyMap, so a put on it throws
     * UnsupportedOperationException.
     */
    public ExtensionRegistryLite(boolean empty) {
        allExtensions = Collections.emptyMap();
    }

    /**
     * Equality uses == on the object, so two distinct objects that are equal by equals still make
     * different keys; hashCode uses identityHashCode to match.
     */
    public static final class ExtensionKey {
        public final Object object;
        public final int number;

        public ExtensionKey(Object object, int number) {
            this.object = object;
            this.number = number;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof ExtensionKey)) {
                return false;
            }
            ExtensionKey other = (ExtensionKey) obj;
            return object == other.object && number == other.number;
        }

        @Override
        public final int hashCode() {
            // For example, an identity hash of 10 with number 3 gives 10 * 65535 + 3 = 655353;
            // larger products wrap around, which is harmless for a hash.
            return System.identityHashCode(object) * 65535 + number;
        }
    }
}
