/*
 * Keeps each variable's list of rows. id stays -1 until it is set, and this class never changes
 * usageInRowCount; removing a row that isn't listed does nothing.
 */
package app.solver;

import java.util.ArrayList;

/** A variable of the system, with the rows it appears in. */
public class Variable {
    public int id = -1;
    public int usageInRowCount = 0;
    public final ArrayList<Row> rows = new ArrayList<>();

    /** Records that the variable appears in row; each row is kept once. */
    public final void addToRow(Row row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public final void removeFromRow(Row row) {
        rows.remove(row);
    }
}
