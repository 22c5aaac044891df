/*
 * Keeps one row's coefficients as a chain through three parallel arrays: head is the first slot,
 * nextIndices links each slot to the next, and -1 ends the chain. Lookups walk from head, so they
 * cost time linear in size. addVariable and putVariable pick a slot the same way: the next unused
 * one, or the one freed last once the arrays have filled. Failing that they scan for a slot marked
 * -1, and only then double the arrays. Inserts call addToRow and raise usageInRowCount; removals
 * lower the count and call removeFromRow when their flag is true.
 */
package app.solver;

import app.core.Cache;

import java.util.Arrays;

// Sparse row of variable coefficients: a linked list ordered by variable id,
// kept in parallel arrays that grow on demand.
public final class ArrayLinkedRow implements RowVariables {
    /**
     * Row handed to each Variable's addToRow and removeFromRow calls when an entry enters or
     * leaves this row.
     */
    public final Row owner;
    /**
     * Its indexedVariables, cast to Variable[], turns the ids held in variables back into Variable
     * objects for toString, getVariable and clear.
     */
    public final Cache system;

    @Override
    public final String toString() {
        // Walks the chain from head and appends " -> value : variable" per entry, so x at 2.0
        // followed by y at -1.0 prints " -> 2.0 : x -> -1.0 : y" using each Variable's own
        // toString.
        String result = "";
        for (int i = 0, nextIndex = head;
             nextIndex != -1 && i < size;
             i++, nextIndex = nextIndices[nextIndex]) {
            result += " -> " + values[nextIndex] + " : ";
            result += ((Variable[]) system.indexedVariables)[this.variables[nextIndex]];
        }
        return result;
    }

    /**
     * size counts linked entries; capacity always equals the array length and changes only when an
     * insert doubles it.
     */
    public int size = 0;
    public int capacity = 8;

    /**
     * Slot i holds a variable id, the next slot in the chain and the coefficient; removeVariable
     * sets the id to -1 so the free-slot scan can find the slot.
     */
    public int[] variables = new int[capacity];
    public int[] nextIndices = new int[capacity];
    public float[] values = new float[capacity];

    /**
     * head is -1 while the row is empty. While the arrays still have unused slots, tail is the
     * last slot handed out in order. Once full is set, tail instead points at the slot freed most
     * recently, so the next insert can take it.
     */
    public int head = -1;
    public int tail = -1;
    public boolean full = false;

    public ArrayLinkedRow(Row owner, Cache system) {
        this.owner = owner;
        this.system = system;
    }

    @Override
    public final float getValueAt(int index) {
        // Counts positions along the chain, not array slots, so index 0 is the head entry; an
        // index at or past size returns 0f.
        int nextIndex = head;
        for (int i = 0;
             nextIndex != -1 && i < size;
             i++, nextIndex = nextIndices[nextIndex]) {
            if (i == index) {
                return values[nextIndex];
            }
        }
        return 0f;
    }

    @Override
    public final void addVariable(Variable variable,
                                  float value, boolean setClient) {
        // Coefficients within 0.001 of zero are dropped, so adding 0.0005 leaves the row
        // unchanged.
        if (-0.001f < value && value < 0.001f) {
            return;
        }
        int preNextIndex = -1;
        int nextIndex = head;
        // An empty row stores its entry in slot 0 and advances tail, setting full only if that
        // steps past the array end.
        if (nextIndex == -1) {
            head = 0;
            values[head] = value;
            variables[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageInRowCount++;
            variable.addToRow(owner);
            this.size++;
            if (!full &&
                    ++tail >= variables.length) {
                full = true;
                tail = variables.length - 1;
            }
            return;
        }
        for (int i = 0;
             nextIndex != -1 && i < this.size;
             i++, nextIndex = nextIndices[nextIndex]) {
            if (variables[nextIndex] == variable.id) {
                // An existing entry is summed in place, and a sum within 0.001 of zero is snapped
                // to 0 and unlinked: 1.0 plus -0.9995 gives 0.0005, which removes the entry.
                float current = values[nextIndex];
                current += value;
                if (-0.001f < current && current < 0.001f) {
                    current = 0f;
                }
                values[nextIndex] = current;
                if (current == 0) {
                    if (nextIndex == head) {
                        head = nextIndices[nextIndex];
                    } else {
                        nextIndices[preNextIndex] = nextIndices[nextIndex];
                    }
                    // setClient only decides whether removeFromRow runs; usageInRowCount and size
                    // drop either way.
                    if (setClient) {
                        variable.removeFromRow(owner);
                    }
                    // Once the arrays are full, the slot just freed becomes tail, so the next
                    // insert can take it without scanning.
                    if (full) {
                        tail = nextIndex;
                    }
                    variable.usageInRowCount--;
                    this.size--;
                }
                return;
            }
            // preNextIndex ends as the last visited slot with a smaller id, the node the new entry
            // is linked after in an id-ordered chain; it stays -1 when every id is larger, making
            // the new entry the head.
            if (variables[nextIndex] < variable.id) {
                preNextIndex = nextIndex;
            }
        }
        // While not full, the next unused slot is tail + 1. Once full, tail is reused if its id is
        // -1, meaning it was freed; otherwise variables.length forces the scan below.
        int searchIndex =
                full ?
                        variables[tail] != -1 ?
                                variables.length :
                                tail :
                        this.tail + 1;

        // same as put function from here
        if (searchIndex >= variables.length) {
            // The scan runs only when size is below the array length, and it takes the lowest slot
            // whose id is -1.
            if (this.size < variables.length) {
                for (int i = 0; i < variables.length; i++) {
                    if (variables[i] == -1) {
                        searchIndex = i;
                        break;
                    }
                }
            }
        }
        // grow the arrays when no free slot is left
        if (searchIndex >= variables.length) {
            // With capacity 8 and no free slot, the entry goes to slot 8 and capacity becomes 16.
            // tail is set to 7, so the increment below moves it to 8 and allocation goes on in
            // order from there.
            searchIndex = variables.length;
            capacity *= 2;
            this.full = false;
            this.tail = searchIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variables = Arrays.copyOf(variables, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variables[searchIndex] = variable.id;
        values[searchIndex] = value;
        // link the new entry after the last smaller id
        if (preNextIndex != -1) {
            nextIndices[searchIndex] =
                    nextIndices[preNextIndex];
            nextIndices[preNextIndex] = searchIndex;
        } else {
            nextIndices[searchIndex] = head;
            head = searchIndex;
        }
        variable.usageInRowCount++;
        variable.addToRow(owner);
        this.size++;
        // tail advances only while not full; stepping past the array end sets full and clamps tail
        // to the last slot, after which inserts depend on freed slots or the scan.
        if (!full) {
            tail++;
        }
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    @Override
    public final boolean hasVariable(Variable variable) {
        if (head == -1) {
            return false;
        }
        for (int i = 0,
             nextIndex = head;
             nextIndex != -1
                     && i < size;
             i++,
                     nextIndex = nextIndices[nextIndex]) {
            if (variables[nextIndex] ==
                    variable.id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clear() {
        // Detaches each linked variable from owner, skipping ids that map to null. It then resets
        // head, tail, full and size, but the arrays keep their capacity and contents, which later
        // inserts overwrite.
        for (int i = 0, nextIndex = head;
             nextIndex != -1 && i < size;
             i++, nextIndex = nextIndices[nextIndex]) {
            Variable var =
                    ((Variable[]) system.indexedVariables)[variables[nextIndex]];
            if (var != null) {
                var.removeFromRow(owner);
            }
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    @Override
    public final float updateFromRow(Row variableRow,
                                     boolean variableTargetValue) {
        // The coefficient is read before removeVariable, since afterwards the lookup would give 0.
        // Example: this row holds x at 2 and x's row holds y at 3 and z at -1. x is removed, y
        // gains 6, z gains -2, and 2 is returned. If x is absent, target is 0, every product falls
        // under the threshold and the row stays unchanged.
        float target =
                getVariableValue(variableRow
                        .variable);
        removeVariable(variableRow.variable,
                variableTargetValue);

        final RowVariables definition = variableRow.variables;

        final int count =
                definition.getSize();
        for (int i = 0; i < count; i++) {
            final Variable v =
                    definition.getVariable(i);
            final float amount =
                    definition
                            .getVariableValue(v);
            addVariable(v,
                    amount * target,
                    variableTargetValue);
        }
        return target;
    }

    @Override
    public final void putVariable(Variable variable,
                                  float value) {
        // a zero value removes the variable
        if (value == 0f) {
            // Only an exact 0f removes here, unlike the 0.001 threshold in addVariable, and this
            // removal always calls removeFromRow.
            removeVariable(variable, true);
            return;
        }
        int preNextIndex = -1;
        int nextIndex = head;
        if (nextIndex == -1) {
            head = 0;
            values[head] = value;
            variables[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageInRowCount++;
            variable.addToRow(owner);
            this.size++;
            if (!full &&
                    ++tail >= variables.length) {
                full = true;
                tail = variables.length - 1;
            }
            return;
        }
        for (int i = 0;
             nextIndex != -1 && i < this.size;
             i++, nextIndex = nextIndices[nextIndex]) {
            if (variables[nextIndex] ==
                    variable.id) {
                // An existing entry is overwritten, not summed: putting 3 on an entry holding 2
                // leaves 3.
                values[nextIndex] = value;
                return;
            }
            if (variables[nextIndex] <
                    variable.id) {
                preNextIndex = nextIndex;
            }
        }

        int searchIndex =
                full ?
                        variables[tail] != -1 ?
                                variables.length :
                                tail :
                        this.tail + 1;
        if (searchIndex >= variables.length) {
            if (this.size < variables.length) {
                for (int i = 0;
                     i < variables.length; i++) {
                    if (variables[i] == -1) {
                        searchIndex = i;
                        break;
                    }
                }
            }
        }
        if (searchIndex >= variables.length) {
            searchIndex = variables.length;
            capacity *= 2;
            this.full = false;
            this.tail = searchIndex - 1;
            values =
                    Arrays.copyOf(values, capacity);
            variables = Arrays
                    .copyOf(variables, capacity);
            nextIndices =
                    Arrays.copyOf(nextIndices, capacity);
        }

        variables[searchIndex] =
                variable.id;
        values[searchIndex] = value;
        if (preNextIndex != -1) {
            nextIndices[searchIndex] =
                    nextIndices[preNextIndex];
            nextIndices[preNextIndex] = searchIndex;
        } else {
            nextIndices[searchIndex] = head;
            head = searchIndex;
        }
        variable.usageInRowCount++;
        variable.addToRow(owner);
        this.size++;
        if (!full) {
            tail++;
        }
        // Unlike addVariable, this method also sets full as soon as size reaches the array length.
        if (size >= variables.length) {
            full = true;
        }
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    @Override
    public final float getVariableValue(
            Variable variable) {
        for (int i = 0, nextIndex = head;
             nextIndex != -1 && i < size;
             i++, nextIndex = nextIndices[nextIndex]) {
            if (variables[nextIndex] ==
                    variable.id) {
                return values[nextIndex];
            }
        }
        return 0f;
    }

    @Override
    public final Variable getVariable(int index) {
        for (int i = 0, nextIndex = head;
             nextIndex != -1 && i < size;
             i++, nextIndex = nextIndices[nextIndex]) {
            if (i == index) {
                return ((Variable[]) system
                        .indexedVariables)[variables[nextIndex]];
            }
        }
        return null;
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final void divideByAmount(
            float amount) {
        for (int i = 0,
             nextIndex = head;
             nextIndex != -1 &&
                     i < size;
             i++,
                     nextIndex = nextIndices[nextIndex]) {
            // Scales each coefficient in place; an amount of 0 yields infinities or NaN under
            // float rules, and no entry is dropped however small it becomes.
            values[nextIndex] /= amount;
        }
    }

    @Override
    public final float removeVariable(
            Variable variable, boolean variableTargetValue) {
        int preNextIndex = -1;
        // preNextIndex advances with every step, so it holds the predecessor slot when the match
        // is found.
        for (int i = 0, nextIndex = head;
             nextIndex != -1 &&
                     i < size;
             i++, preNextIndex = nextIndex,
                     nextIndex = nextIndices[nextIndex]) {
            if (variables[nextIndex] ==
                    variable.id) {
                if (nextIndex == head) {
                    head = nextIndices[nextIndex];
                } else {
                    nextIndices[preNextIndex] = nextIndices[nextIndex];
                }
                if (variableTargetValue) {
                    variable.removeFromRow(owner);
                }
                variable.usageInRowCount--;
                this.size--;
                // The id becomes -1 so the free-slot scan can find this slot; values still holds
                // the coefficient, which is what gets returned.
                variables[nextIndex] = -1;
                if (full) {
                    tail = nextIndex;
                }
                return values[nextIndex];
            }
        }
        return 0;
    }

    @Override
    public final void negate() {
        for (int i = 0, nextIndex = head;
             nextIndex != -1 && i < size;
             i++, nextIndex = nextIndices[nextIndex]) {
            values[nextIndex] *= -1f;
        }
    }
}
