// Stand-in for kotlinx.coroutines.android.AndroidExceptionPreHandler: the Android exception handler ActivityUtils lists.
package kotlinx.coroutines.android;

public final class AndroidExceptionPreHandler implements m6.c {
}
