/*
 * One-method factory whose createSet returns a fresh, empty collection typed as Object.
 */
package signals;

/**
 * Makes a new, empty set for signals to be collected in.
 */
public interface SignalSetFactory {
    Object createSet();
}
