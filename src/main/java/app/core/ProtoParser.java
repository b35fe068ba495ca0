package app.core;

/**
 * Reads messages of type T. Each message class keeps one, made on first request.
 */
public interface ProtoParser<T> {
}
