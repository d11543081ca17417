// Stand-in for javax.inject.Provider: get supplies an instance.
package x5;

public interface a_2 {
    Object get();
}
