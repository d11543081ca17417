// Stand-in for ConstraintLayout's solver LinearSystem: makes the error variables its rows add.
package app.solver;

public class LinearSystem {
    public boolean changed;
    private final ActivityLogBinding cache;
    private int variablesId;

    public interface Row {
        SolverVariable pickPivot(boolean[] skip);
    }

    public LinearSystem(ActivityLogBinding cache) {
        this.cache = cache;
    }

    // Registers the new variable in the cache under its id, where ArrayLinkedVariables looks it up.
    public final SolverVariable createErrorVariable(int strength) {
        SolverVariable variable = new SolverVariable();
        variable.type = 4;
        variable.id = ++variablesId;
        SolverVariable[] indexed = (SolverVariable[]) cache.openCrashLogsButton;
        if (variable.id >= indexed.length) {
            indexed = java.util.Arrays.copyOf(indexed, indexed.length * 2);
            cache.openCrashLogsButton = indexed;
        }
        indexed[variable.id] = variable;
        return variable;
    }
}
