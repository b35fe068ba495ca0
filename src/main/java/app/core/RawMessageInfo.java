/*
 * Stores its three arguments as given. objects is kept by reference, so later changes to that
 * array show through this object.
 */
package app.core;

/**
 * Describes a message's fields: its default instance, the encoded field layout and the objects
 * (field names and enum verifiers) the layout refers to.
 */
public final class RawMessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
