/*
 * Shared base of the generated messages. Each message class registers its default instance in
 * defaultInstances, and builders call dynamicMethod with a MethodKind number to get a fresh
 * mutable message. For example NEW_MUTABLE_INSTANCE, ordinal 3, is sent as 4.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated message classes. Each message answers dynamicMethod with the number of a
 * MethodKind (its ordinal plus one), and registers its default instance when its class loads.
 */
public abstract class MessageBase<M extends MessageBase<M, B>, B extends MessageBase.BuilderBase<M, B>> {
    /**
     * A ConcurrentHashMap, so classes loading on different threads can register at the same time.
     * A null key or instance throws NullPointerException, and registering a class twice keeps the
     * later instance.
     */
    public static final Map<Class<?>, MessageBase<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    public static <T extends MessageBase<?, ?>> void registerDefaultInstance(Class<T> messageClass, T defaultInstance) {
        defaultInstances.put(messageClass, defaultInstance);
    }

    /**
     * Takes a number from 1 to 7; for example GET_PARSER, ordinal 6, is asked for with 7.
     */
    public abstract Object dynamicMethod(int method);

    /**
     * The operations dynamicMethod answers. MethodKindIndex maps their ordinals to the case numbers
     * the messages switch on.
     */
    public enum MethodKind {
        /**
         * Order matters: reordering or inserting constants shifts every case number the messages
         * answer to.
         */
        GET_MEMOIZED_IS_INITIALIZED,
        SET_MEMOIZED_IS_INITIALIZED,
        BUILD_MESSAGE_INFO,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER;

        /**
         * values() returns a new array on each call, so a caller may change it without affecting
         * others.
         */
        public static MethodKind[] all() {
            return values();
        }
    }

    public abstract static class BuilderBase<M extends MessageBase<M, B>, B extends BuilderBase<M, B>> {
        /**
         * The shared default the builder started from, kept separate from the mutable instance.
         */
        public final M defaultInstance;
        public M instance;

        @SuppressWarnings("unchecked")
        public BuilderBase(M defaultInstance) {
            this.defaultInstance = defaultInstance;
            // A builder works on a fresh mutable message, never on the shared default instance.
            this.instance = (M) defaultInstance.dynamicMethod(MethodKind.NEW_MUTABLE_INSTANCE.ordinal() + 1);
        }
    }

    public static final class DefaultParser<T extends MessageBase<T, ?>> implements ProtoParser<T> {
    }

    /**
     * An extension field of a containing message type.
     */
    public static class Extension<C, T> {
    }
}
