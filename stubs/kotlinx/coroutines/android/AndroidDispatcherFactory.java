// Stand-in for kotlinx.coroutines.android.AndroidDispatcherFactory: the main-dispatcher factory ActivityUtils lists.
package kotlinx.coroutines.android;

public final class AndroidDispatcherFactory implements p6.e_2 {
}
