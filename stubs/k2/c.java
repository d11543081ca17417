// Stand-in for ML Kit's LazyInstanceMap: creates the instance for a key.
package k2;

public abstract class c {
    public c(int unused) {
    }

    public abstract Object a(Object key);
}
