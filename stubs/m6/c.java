// Stand-in for kotlinx.coroutines.CoroutineExceptionHandler: the type of the handlers ActivityUtils lists.
package m6;

public interface c {
}
