/*
 * Mutable margin plus a solver variable that stays null until one is assigned.
 */
package widgets;

import solver.Solver;

/**
 * One side (or the baseline) of a widget: its margin and, once solved, its variable.
 */
public final class Anchor {
    public int margin;
    public Solver.Variable solverVariable;
}
