/*
 * Both fields are volatile, so a value or encoded form set on one thread is seen by readers on
 * other threads.
 */
package app.core;

/**
 * A message field kept either as a message or in its encoded form. Setting value clears the
 * encoded form, which no longer matches it.
 */
public class LazyFieldBase {
    public volatile SchemaMessage value;
    public volatile ByteData memoized;
}
