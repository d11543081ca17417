// Stand-in for Play services' status callback: completes the caller's task with the service's answer.
package p3;

public class f_2 {
    private final x3.g_2 source;

    public f_2(Object previous, x3.g_2 source) {
        this.source = source;
    }

    void done(RuntimeException error) {
        if (error == null) source.a.setResult(null);
        else source.a.setException(error);
    }
}
