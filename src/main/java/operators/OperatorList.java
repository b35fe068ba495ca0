/*
 * Holds a fixed, shared array of five operator names; the class cannot be instantiated.
 */
package operators;

/**
 * The operators this build knows; AppConfig checks the first five.
 */
public final class OperatorList {
    public static final String[] names = {"rhino", "", "", "", ""};

    private OperatorList() {
    }
}
