/*
 * Id-indexed variable table with room for ids 0 to 31; the tests register each variable here.
 */
package app.core;

import app.solver.Variable;

/** What the rows of one system share: its variables, indexed by id. */
public class Cache {
    public Variable[] indexedVariables = new Variable[32];
}
