/*
 * Builds and caches j9 objects keyed by g9 options: LazyInstanceMap calls create for options it
 * has not seen yet, and create wires a j9 from the ML Kit application context, the
 * SharedPrefManager component, an h9 made from the options, and options.b().
 */
package app.core;

import app.core.MlKitTelemetry.*;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

public final class SessionFactory extends LazyInstanceMap {
    public SessionFactory() {
        super(1);
    }

    @Override
    public final Object create(Object obj) {
        // The key handed to the map must be a g9, or this cast throws ClassCastException.
        g9 options = (g9) obj;
        MlKitContext components = MlKitContext.getInstance();
        // The context comes from a second getInstance() call, while componentContext below comes from the
        // first, both through getApplicationContext().
        Context context = MlKitContext.getInstance().getApplicationContext();
        h9 delegate = new h9(context, options);
        String key = options.b();
        Context componentContext = components.getApplicationContext();
        // MlKitContext.getInstance() needs ML Kit to be initialized first; SharedPrefManager is
        // looked up in its component registry.
        SharedPrefManager dependency = components.get(SharedPrefManager.class);
        return new j9(componentContext, dependency, delegate, key);
    }
}
