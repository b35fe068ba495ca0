package m9;

/**
 * The profiling data gathered over one transaction.
 */
public final class ProfilingTraceData {
}
