/*
 * Application subclass that publishes itself in the static instance field and registers a
 * lifecycle tracker that counts resumed activities in activeActivityCount. These static fields let
 * other classes reach the application object and the foreground count without holding a Context.
 * onTerminate tries to write the crash log file through CrashHandler before finishing.
 */
package com.bridelor.facerecognition.crashreport;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.crashlog.CrashHandler;

public class ApplicationClass extends Application {

    /**
     * Incremented on resume and decremented on pause, so it counts activities between those two
     * callbacks. For example, one activity resumed gives 1, and 0 means none is in front.
     */
    public static int activeActivityCount;
    /**
     * Assigned in onCreate, so it is null until the application has been created;
     * ErrorReportActivity.restartApp reads it to get a context.
     */
    public static ApplicationClass instance;
    public static CrashHandler crashLogger;

    @Override
    public final Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Lifecycle callbacks arrive on the main thread, which is why the plain static counter is
        // updated without locking.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        instance = this;
        this.getApplicationContext();
    }

    public final class ActivityLifecycleTracker implements ActivityLifecycleCallbacks {
        @Override
        public final void onActivityResumed(Activity activity) {
            activeActivityCount++;
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            activeActivityCount--;
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            if (ApplicationClass.crashLogger != null) {
            }
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            if (ApplicationClass.crashLogger != null) {
            }
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public final void onTerminate() {

        try {
            // Any failure while writing the log is ignored so that super.onTerminate still runs.
            // Android calls onTerminate only in emulated process environments, not on production
            // devices.
            CrashHandler.writeLogFile();
        } catch (Exception ignored) {
        }

        super.onTerminate();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
