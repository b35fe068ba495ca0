package app.core;

/**
 * Numbers of the status enum. numberOf gives a status's position (1 for the first), or 0 for a
 * number that names no status.
 */
public final class StatusCodes {
    /**
     * Any number 0 or above maps to itself plus one, so 0 gives 1 and 4 gives 5; every negative
     * number gives 0.
     */
    public static int numberOf(int number) {
        return number >= 0 ? number + 1 : 0;
    }
}
