// Stand-in for androidx.core.app.ActivityRecreator: reflective handles for relaunching an activity below API 28.
package u0;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** Each handle is null where this platform lacks it. */
public final class e_2 {

    /** android.app.ActivityThread. */
    public static final Class<?> a = activityThread();
    /** Activity.mMainThread: the activity's ActivityThread. */
    public static final Field b = activityField("mMainThread");
    /** Activity.mToken: the activity's token. */
    public static final Field c = activityField("mToken");
    /** ActivityThread.performStopActivity(token, saveState, reason). */
    public static final Method d = threadMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    /** ActivityThread.performStopActivity(token, saveState). */
    public static final Method e = threadMethod("performStopActivity", IBinder.class, boolean.class);
    /** ActivityThread.requestRelaunchActivity with nine arguments (API 26 and 27). */
    public static final Method f = threadMethod("requestRelaunchActivity", IBinder.class, List.class, List.class,
            int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);
    /** The main thread. */
    public static final Handler g = new Handler(Looper.getMainLooper());

    private static Class<?> activityThread() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field activityField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method threadMethod(String name, Class<?>... parameterTypes) {
        if (a == null) return null;
        try {
            Method method = a.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Watches the activity being relaunched: once it is paused for the relaunch without having
     * been stopped, has the ActivityThread stop it, so it gets onStop before it is destroyed.
     */
    public static final class a_2 implements Application.ActivityLifecycleCallbacks {

        /** Token of the activity being relaunched; set by {@link b_2}, cleared once it is stopped. */
        public Object a;
        private Activity activity;
        private boolean stopped;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityPaused(Activity paused) {
            if (paused != activity || stopped || a == null) return;
            Object token = a;
            try {
                Object thread = b.get(paused);
                g.post(() -> {
                    try {
                        if (d != null) d.invoke(thread, token, false, "AppCompat recreation");
                        else e.invoke(thread, token, false);
                    } catch (Throwable ignored) {
                        // The activity is then destroyed without onStop, as without this watcher.
                    }
                });
                stopped = true;
                a = null;
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onActivityStopped(Activity act) {
            if (act == activity) stopped = true;
        }

        @Override
        public void onActivityStarted(Activity act) {
            if (act == activity) stopped = false;
        }

        @Override
        public void onActivityDestroyed(Activity act) {
            if (act == activity) activity = null;
        }

        @Override
        public void onActivityCreated(Activity act, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity act) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity act, Bundle outState) {
        }
    }
}
