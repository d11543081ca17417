// Stand-in for kotlinx.coroutines.android.AndroidExceptionPreHandler: the Android exception handler ActivityUtils lists.
package kotlinx.coroutines.android;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AndroidExceptionPreHandler implements CoroutineExceptionHandler {
}
