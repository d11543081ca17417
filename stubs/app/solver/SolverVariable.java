// Stand-in for ConstraintLayout's solver SolverVariable: a variable and the rows that use it.
package app.solver;

import java.util.ArrayList;

public class SolverVariable {
    public int id = -1;
    // 3 is a slack variable, 4 an error variable.
    public int type;
    public boolean restricted;
    public float constantValue;
    public int definitionId = -1;
    public int usageInRowCount;
    private final ArrayList<LinearRow> rows = new ArrayList<>();

    public final void addToRow(LinearRow row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public final void removeFromRow(LinearRow row) {
        rows.remove(row);
    }
}
