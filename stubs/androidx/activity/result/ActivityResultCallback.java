// Stand-in for androidx.activity.result.ActivityResultCallback: receives a launched activity's result.
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
