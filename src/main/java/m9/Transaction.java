package m9;

/**
 * A transaction being measured.
 */
public interface Transaction {
}
