// Stand-in for Play services' TaskCompletionSource: the producer side of a task.
package com.google.android.gms.tasks;

import com.google.android.gms.tasks.Task;

public final class TaskCompletionSource<T> {
    public final Task<T> task = new Task<>();
}
