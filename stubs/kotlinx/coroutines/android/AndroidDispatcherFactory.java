// Stand-in for kotlinx.coroutines.android.AndroidDispatcherFactory: the main-dispatcher factory ActivityUtils lists.
package kotlinx.coroutines.android;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class AndroidDispatcherFactory implements MainDispatcherFactory {
}
