// Stand-in for an R8-merged CameraX resolver (kind 3): completes the provider's start-up with its CameraX.
package n;

public final class e0_2 implements k0.b_2.c_2 {
    private final t.v_2 cameraX;

    public e0_2(androidx.camera.lifecycle.c provider, int kind, t.v_2 cameraX) {
        this.cameraX = cameraX;
    }

    @Override
    public Object a(k0.b_2.a_2 completer) {
        completer.a(cameraX);
        return "ProcessCameraProvider-initializeCameraX";
    }
}
