// Stand-in for Play services' removeLocationUpdates continuation: turns the unregister task into a Void result.
package com.google.android.gms.internal.location;

public final class RemoveUpdatesContinuation {
    public static final RemoveUpdatesContinuation INSTANCE = new RemoveUpdatesContinuation();

    public Object then(com.google.android.gms.tasks.Task task) throws Exception {
        if (task.getException() != null) throw task.getException();
        return null;
    }
}
