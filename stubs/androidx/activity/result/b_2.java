// Stand-in for androidx.activity.result.ActivityResultCallback: receives a launched activity's result.
package androidx.activity.result;

public interface b_2 {
    void a(Object result);
}
