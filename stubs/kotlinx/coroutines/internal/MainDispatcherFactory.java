// Stand-in for kotlinx.coroutines.internal.MainDispatcherFactory: the type of the factories ActivityUtils lists.
package kotlinx.coroutines.internal;

public interface MainDispatcherFactory {
}
