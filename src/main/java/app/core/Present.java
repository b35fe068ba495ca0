/*
 * Optional variant that always holds a value: isPresent is always true, get returns the held
 * value, and equality and hashing delegate to it.
 */
package app.core;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import text.StringBuilders;

public final class Present<T> extends OptionalBase<T> {
    public final T reference;

    public Present(T reference) {
        this.reference = reference;
    }

    @Override
    public final boolean equals(@NullableDecl Object obj) {
        // Only another Present can be equal; any other object, including null, gives false.
        if (obj instanceof Present) {
            return this.reference.equals(((Present) obj).reference);
        }
        return false;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.reference);
        // The capacity hint adds 13 for the 12 characters of "Optional.of(" and the closing
        // parenthesis.
        return StringBuilders.concat(valueOf.length() + 13, "Optional.of(", valueOf, ")");
    }

    @Override
    public final T get() {
        return this.reference;
    }

    @Override
    public final int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }
}
