// Stand-in for ML Kit's MlKitContext: the application context and its registered components.
package com.google.mlkit.common.sdkinternal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MlKitContext {
    private static MlKitContext instance;
    private final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private MlKitContext(Context context) {
        this.context = context;
    }

    /**
     * No method here sets instance, so this throws, unlike an initialized ML Kit context.
     */
    public static MlKitContext getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MlKitContext has not been initialized");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
