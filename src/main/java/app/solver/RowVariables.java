/*
 * Coefficient store of a row, addressed by variable or by position. In ArrayLinkedRow, the tested
 * implementation, positions follow variable id order, and changes keep each variable's rows and
 * usage count in step.
 */
package app.solver;

/** The variables of a row with their coefficients. */
public interface RowVariables {
    float getValueAt(int index);

    void addVariable(Variable variable, float value, boolean setClient);

    boolean hasVariable(Variable variable);

    void clear();

    float updateFromRow(Row variableRow, boolean variableTargetValue);

    void putVariable(Variable variable, float value);

    float getVariableValue(Variable variable);

    Variable getVariable(int index);

    int getSize();

    void divideByAmount(float amount);

    float removeVariable(Variable variable, boolean variableTargetValue);

    void negate();
}
