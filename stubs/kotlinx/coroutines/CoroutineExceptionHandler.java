// Stand-in for kotlinx.coroutines.CoroutineExceptionHandler: the type of the handlers ActivityUtils lists.
package kotlinx.coroutines;

public interface CoroutineExceptionHandler {
}
