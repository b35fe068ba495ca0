package app.core;

/**
 * The enum verifier of ClientInfo's status field: it accepts only numbers that name a status.
 */
public final class StatusVerifier {
    public static final StatusVerifier INSTANCE = new StatusVerifier();

    /**
     * True for every number 0 or above and false for negatives; for example -1 gives numberOf 0,
     * so it fails.
     */
    public final boolean isInRange(int number) {
        return StatusCodes.numberOf(number) != 0;
    }
}
