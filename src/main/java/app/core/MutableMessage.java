/*
 * Message type that is also Cloneable and can produce a copy of itself through copy.
 */
package app.core;

public interface MutableMessage extends SchemaMessage, Cloneable {
    MutableMessage copy();
}
