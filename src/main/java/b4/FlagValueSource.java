/*
 * Has a single method, so a lambda can supply a flag's value.
 */
package b4;

/**
 * Gives a flag's current value.
 */
public interface FlagValueSource {
    Object get();
}
