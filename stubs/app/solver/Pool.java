// Stand-in for androidx.core.util.Pools.SimplePool as the solver cache and dependency graph hold it (nothing is acquired from it here).
package app.solver;

public final class Pool {
    public Pool(int capacity, int kind) {
    }
}
