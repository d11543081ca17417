// Stand-in for androidx.core.util.Pools.SimplePool as the solver cache and dependency graph hold it: room for capacity instances.
package app.solver;

public final class Pool {
    private final Object[] pool;
    public final int kind;

    public Pool(int capacity, int kind) {
        this.pool = new Object[capacity];
        this.kind = kind;
    }
}
