// Stand-in for Play services' removeLocationUpdates continuation: turns the unregister task into a Void result.
package p3;

public final class w_2 {
    public static final w_2 a = new w_2();

    public Object a(com.google.android.gms.tasks.Task task) throws Exception {
        if (task.getException() != null) throw task.getException();
        return null;
    }
}
