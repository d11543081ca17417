package app.core;

import app.core.MlKitTelemetry.*;

import android.content.Context;

public final class SessionFactory extends k2.c {
    public SessionFactory() {
        super(1);
    }

    @Override
    public final Object a(Object obj) {
        g9 options = (g9) obj;
        q5.g_2 components = q5.g_2.c();
        // The context comes from a second c() call, while componentContext below comes from the
        // first, both through b().
        Context context = q5.g_2.c().b();
        h9 delegate = new h9(context, options);
        String key = options.b();
        Context componentContext = components.b();
        q5.k_2 dependency = components.a(q5.k_2.class);
        return new j9(componentContext, dependency, delegate, key);
    }
}
