// Stand-in for Play services' status callback: completes the caller's task with the service's answer.
package p3;

public class f_2 {
    private final com.google.android.gms.tasks.TaskCompletionSource source;

    public f_2(Object previous, com.google.android.gms.tasks.TaskCompletionSource source) {
        this.source = source;
    }

    void done(RuntimeException error) {
        if (error == null) source.task.setResult(null);
        else source.task.setException(error);
    }
}
