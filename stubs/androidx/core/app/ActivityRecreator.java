// Stand-in for androidx.core.app.ActivityRecreator: reflective handles for relaunching an activity below API 28.
package androidx.core.app;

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
public final class ActivityRecreator {

    /** android.app.ActivityThread. */
    public static final Class<?> activityThreadClass = activityThread();
    /** Activity.mMainThread: the activity's ActivityThread. */
    public static final Field mainThreadField = activityField("mMainThread");
    /** Activity.mToken: the activity's token. */
    public static final Field tokenField = activityField("mToken");
    /** ActivityThread.performStopActivity(token, saveState, reason). */
    public static final Method performStopActivity3ParamsMethod = threadMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    /** ActivityThread.performStopActivity(token, saveState). */
    public static final Method performStopActivity2ParamsMethod = threadMethod("performStopActivity", IBinder.class, boolean.class);
    /** ActivityThread.requestRelaunchActivity with nine arguments (API 26 and 27). */
    public static final Method requestRelaunchActivityMethod = threadMethod("requestRelaunchActivity", IBinder.class, List.class, List.class,
            int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);
    /** The main thread. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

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
        if (activityThreadClass == null) return null;
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, parameterTypes);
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
    public static final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {

        /** Token of the activity being relaunched; set by {@link SetTokenTask}, cleared once it is stopped. */
        public Object currentlyRecreatingToken;
        private Activity activity;
        private boolean stopped;

        public LifecycleCheckCallbacks(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityPaused(Activity paused) {
            if (paused != activity || stopped || currentlyRecreatingToken == null) return;
            Object token = currentlyRecreatingToken;
            try {
                Object thread = mainThreadField.get(paused);
                mainHandler.post(() -> {
                    try {
                        if (performStopActivity3ParamsMethod != null) {
                            performStopActivity3ParamsMethod.invoke(thread, token, false, "AppCompat recreation");
                        } else {
                            performStopActivity2ParamsMethod.invoke(thread, token, false);
                        }
                    } catch (Throwable ignored) {
                        // The activity is then destroyed without onStop, as without this watcher.
                    }
                });
                stopped = true;
                currentlyRecreatingToken = null;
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

    /** Posted before the relaunch: hands the relaunched activity's token to its watcher. */
    public static final class SetTokenTask implements Runnable {

        private final LifecycleCheckCallbacks callbacks;
        private final Object token;

        public SetTokenTask(LifecycleCheckCallbacks callbacks, Object token) {
            this.callbacks = callbacks;
            this.token = token;
        }

        @Override
        public void run() {
            callbacks.currentlyRecreatingToken = token;
        }
    }

    /** Posted after the relaunch: unregisters the watcher once the relaunch is done. */
    public static final class UnregisterCallbacksTask implements Runnable {

        private final Application application;
        private final LifecycleCheckCallbacks callbacks;

        public UnregisterCallbacksTask(Application application, LifecycleCheckCallbacks callbacks) {
            this.application = application;
            this.callbacks = callbacks;
        }

        @Override
        public void run() {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
}
