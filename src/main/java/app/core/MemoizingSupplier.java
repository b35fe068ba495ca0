/*
 * Wraps a supplier so its get runs at most once and every later call returns the cached result.
 * After the first call the delegate is dropped, and toString uses that to describe either the
 * pending delegate or the stored value. A null result is cached too, because initialized, not
 * value, marks completion.
 */
package app.core;

import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class MemoizingSupplier<T> implements ValueSupplier<T> {
    /**
     * Set to null once used; toString reads it as the sign that a value is stored.
     */
    public volatile ValueSupplier<T> delegate;
    /**
     * Written after value, so any thread that sees true also sees value; the unlocked read in get
     * relies on this ordering.
     */
    public volatile boolean initialized;
    @NullableDecl
    public T value;

    public MemoizingSupplier(ValueSupplier<T> delegate) {
        // A null delegate is rejected here rather than failing later in get.
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        if (!this.initialized) {
            synchronized (this) {
                // Checked again under the lock so that two threads racing past the first check
                // call the delegate only once.
                if (!this.initialized) {
                    T result = this.delegate.get();
                    this.value = result;
                    this.initialized = true;
                    // Releasing the delegate lets it be garbage collected once its result is held.
                    this.delegate = null;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object obj = this.delegate;
        if (obj == null) {
            String returned = String.valueOf(this.value);
            // The size hint is the value's length plus the 25 fixed characters; a value "x" gives
            // "<supplier that returned x>".
            obj = text.StringBuilders.concat(returned.length() + 25, "<supplier that returned ", returned, ">");
        }
        String description = String.valueOf(obj);
        // The 19 added to the length counts the characters of "Suppliers.memoize(" and ")".
        return text.StringBuilders.concat(description.length() + 19, "Suppliers.memoize(", description, ")");
    }
}
