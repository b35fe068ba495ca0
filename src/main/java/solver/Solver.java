/*
 * A minimal variable store. createObjectVariable wraps an owner in a new Variable whose value
 * starts at 0 and which is not fixed; addEquality sets the value and marks the variable fixed,
 * overwriting any earlier value.
 */
package solver;

/**
 * Holds the variables of a layout and the fixed values given to them.
 */
public final class Solver {
    /**
     * One variable, made for the object it stands for.
     */
    public static final class Variable {
        public final Object owner;
        public int value;
        public boolean fixed;

        public Variable(Object owner) {
            this.owner = owner;
        }
    }

    public final Variable createObjectVariable(Object owner) {
        return new Variable(owner);
    }

    /**
     * Fixes the variable to the value.
     */
    public final void addEquality(Variable variable, int value) {
        variable.value = value;
        variable.fixed = true;
    }
}
