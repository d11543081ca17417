// Stand-in for Play services' legacy update status callback: completes the caller's task with the service's answer.
package p3;

public final class h_2 extends f_2 {
    public h_2(com.google.android.gms.tasks.TaskCompletionSource source, m_2 callback) {
        super(null, source);
    }
}
