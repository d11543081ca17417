// Stand-in for CameraX's Camera2CameraImpl: its internal state mState and tryOpenCameraDevice; StateCallback is its state callback.
package androidx.camera.camera2.internal;

public abstract class Camera2CameraImpl {
    // 2 while the camera waits to reopen.
    public int mState;

    public abstract void tryOpenCameraDevice(boolean fromScheduledReopen);

    public static class StateCallback implements v.x_2.b_2 {
        public final Camera2CameraImpl this$0;

        public StateCallback(Camera2CameraImpl camera) {
            this.this$0 = camera;
        }
    }
}
