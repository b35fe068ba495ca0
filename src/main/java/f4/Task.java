package f4;

/**
 * A task whose completion OnCompleteListeners are told of.
 */
public abstract class Task {
}
