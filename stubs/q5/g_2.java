// Stand-in for ML Kit's MlKitContext: the application context and its registered components.
package q5;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class g_2 {
    private static g_2 instance;
    private final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private g_2(Context context) {
        this.context = context;
    }

    public static g_2 c() {
        if (instance == null) {
            throw new IllegalStateException("MlKitContext has not been initialized");
        }
        return instance;
    }

    public Context b() {
        return context;
    }

    public <T> T a(Class<T> type) {
        return type.cast(components.get(type));
    }
}
