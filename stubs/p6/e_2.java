// Stand-in for kotlinx.coroutines.internal.MainDispatcherFactory: the type of the factories ActivityUtils lists.
package p6;

public interface e_2 {
}
