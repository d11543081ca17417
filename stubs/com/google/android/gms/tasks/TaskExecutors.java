// Stand-in for Play services' TaskExecutors.
package com.google.android.gms.tasks;

public final class TaskExecutors {
    public static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor();
}
