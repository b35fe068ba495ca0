package app.core;

/**
 * Implemented by messages and by their builders.
 */
public interface MessageOrBuilder {
}
