/*
 * Plain holder; the tests build rows whose variable is null when they define none.
 */
package app.solver;

/** A row of the system: the variable it defines and its variables with their coefficients. */
public class Row {
    public Variable variable;
    public RowVariables variables;
}
