/*
 * Unit tests of ArrayLinkedRow through the RowVariables interface, with one Cache shared by all
 * rows of a test. Helpers register variables by id and build rows. Each test checks coefficients
 * by position, which follow variable id order, and the back links each variable keeps to its rows.
 */
package app.solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.core.Cache;

import org.junit.Test;

public class ArrayLinkedRowTest {
    private final Cache cache = new Cache();

    private Variable variable(int id) {
        Variable variable = new Variable();
        variable.id = id;
        // The row keeps ids, as values.variables[3] shows later, and turns them back into
        // variables through this cache.
        cache.indexedVariables[id] = variable;
        return variable;
    }

    private Row row(Variable defines) {
        Row row = new Row();
        row.variable = defines;
        row.variables = new ArrayLinkedRow(row, cache);
        return row;
    }

    private static void assertValues(RowVariables row, float... expected) {
        assertEquals(expected.length, row.getSize());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], row.getValueAt(i), 1e-6f);
        }
    }

    @Test
    public void substitutesADefinitionThenDividesAndNegates() {
        Variable x = variable(0), y = variable(1), z = variable(2);
        Row row = row(null);
        row.variables.addVariable(x, 2f, true);
        Row definition = row(x);
        definition.variables.putVariable(z, -1f);
        definition.variables.putVariable(y, 3f);

        // x's coefficient 2 multiplies the definition's entries (y 3*2=6, z -1*2=-2), x is
        // dropped, and 2 is returned.
        assertEquals(2f, row.variables.updateFromRow(definition, true), 0f);
        assertValues(row.variables, 6f, -2f);
        // y has the lower id, so it takes position 0 even though z was put first.
        assertSame(y, row.variables.getVariable(0));
        assertFalse(row.variables.hasVariable(x));
        assertFalse(x.rows.contains(row));
        assertTrue(z.rows.contains(row));

        // 6/2=3 and -2/2=-1, then negation gives -3 and 1.
        row.variables.divideByAmount(2f);
        row.variables.negate();
        assertValues(row.variables, -3f, 1f);
        // Putting 0 removes y's entry and leaves only z.
        row.variables.putVariable(y, 0f);
        assertValues(row.variables, 1f);
    }

    @Test
    public void nearZeroValuesAreIgnoredAndNearZeroSumsDropTheEntry() {
        Variable x = variable(0);
        Row row = row(null);
        // 0.0005 counts as zero and is never stored.
        row.variables.addVariable(x, 0.0005f, true);
        assertEquals(0, row.variables.getSize());

        row.variables.addVariable(x, 0.5f, true);
        // 0.5 - 0.4995 = 0.0005, which also counts as zero, so the entry and x's link to the row
        // both go away.
        row.variables.addVariable(x, -0.4995f, true);
        assertEquals(0, row.variables.getSize());
        assertFalse(row.variables.hasVariable(x));
        assertEquals(0, x.usageInRowCount);
        assertFalse(x.rows.contains(row));
    }

    @Test
    public void removalReturnsTheCoefficientAndFreesItsSlotForReuse() {
        Row row = row(null);
        ArrayLinkedRow values = (ArrayLinkedRow) row.variables;
        for (int id = 0; id < 8; id++) {
            // Ids 0 to 7 with values 1 to 8 fill eight slots.
            values.addVariable(variable(id), id + 1, true);
        }
        Variable removed = cache.indexedVariables[3];
        // Id 3 holds 4; a second removal finds nothing and returns 0.
        assertEquals(4f, values.removeVariable(removed, true), 0f);
        assertEquals(0f, values.removeVariable(removed, true), 0f);
        assertFalse(removed.rows.contains(row));
        assertEquals(0, removed.usageInRowCount);

        // The freed slot 3 now holds id 8, so capacity stays 8 while positions still read in id
        // order.
        values.addVariable(variable(8), 9f, true);
        assertEquals(8, values.capacity);
        assertEquals(8, values.variables[3]);
        assertValues(values, 1f, 2f, 3f, 5f, 6f, 7f, 8f, 9f);
    }

    @Test
    public void growsPastEightEntriesKeepingIdOrder() {
        Row row = row(null);
        // Inserted in falling id order to show that positions go by id, not by arrival.
        for (int id = 9; id >= 0; id--) {
            row.variables.putVariable(variable(id), id + 1);
        }
        row.variables.addVariable(variable(10), 10f, true);
        // Eleven entries need more than 8 slots, so capacity goes from 8 to 16.
        assertEquals(16, ((ArrayLinkedRow) row.variables).capacity);
        for (int i = 0; i <= 10; i++) {
            assertSame(cache.indexedVariables[i], row.variables.getVariable(i));
        }
    }

    @Test
    public void outOfRangePositionsGiveZeroAndNull() {
        Row row = row(null);
        row.variables.addVariable(variable(0), 1f, true);
        // Positions past the end or below 0 give 0, and an absent variable reads as 0.
        assertEquals(0f, row.variables.getValueAt(1), 0f);
        assertEquals(0f, row.variables.getValueAt(-1), 0f);
        assertNull(row.variables.getVariable(1));
        assertEquals(0f, row.variables.getVariableValue(variable(1)), 0f);
    }

    @Test
    public void clearDetachesTheVariablesAndTheRowStartsAgain() {
        Variable x = variable(0), y = variable(1);
        Row row = row(null);
        row.variables.addVariable(x, 1f, true);
        row.variables.addVariable(y, 2f, true);
        // clear also unlinks each variable from the row, and the row can be filled again.
        row.variables.clear();
        assertEquals(0, row.variables.getSize());
        assertFalse(x.rows.contains(row));
        assertFalse(y.rows.contains(row));

        row.variables.addVariable(y, 5f, true);
        assertValues(row.variables, 5f);
    }

    @Test
    public void printsEachEntryAsValueAndVariable() {
        Variable x = variable(0), y = variable(1);
        Row row = row(null);
        row.variables.putVariable(y, -1.5f);
        row.variables.putVariable(x, 2f);
        // Entries print in id order, x before y, each as " -> value : variable" using the
        // variable's own toString.
        assertEquals(" -> 2.0 : " + x + " -> -1.5 : " + y, row.variables.toString());
    }
}
