package app.core;

/**
 * The type of a message's default instance.
 */
public interface MessageType extends MessageOrBuilder {
}
