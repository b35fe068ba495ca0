/*
 * Calls come in pairs: onTransactionStart, then a later onTransactionFinish for the same
 * Transaction.
 */
package m9;

/**
 * Profiles transactions: told when one starts and when it finishes, which gives the data
 * gathered, or null.
 */
public interface TransactionProfiler {
    ProfilingTraceData onTransactionFinish(Transaction transaction);

    void onTransactionStart(Transaction transaction);
}
