// Stand-in for an R8-merged CameraX resolver (kind 3): completes the provider's start-up with its CameraX.
package n;

public final class CameraXInitResolver implements androidx.concurrent.futures.CallbackToFutureAdapter.Resolver {
    private final androidx.camera.core.CameraX cameraX;

    public CameraXInitResolver(androidx.camera.lifecycle.ProcessCameraProvider provider, int kind, androidx.camera.core.CameraX cameraX) {
        this.cameraX = cameraX;
    }

    @Override
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        completer.set(cameraX);
        return "ProcessCameraProvider-initializeCameraX";
    }
}
