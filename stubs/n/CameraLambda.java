// Stand-in for an R8-merged CameraX lambda: kind 12 maps the started CameraX to the provider, kind 4 forwards frames to an analyzer.
package n;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import java.util.function.Function;

public final class CameraLambda implements Function<Object, Object>, ImageAnalysis.Analyzer {
    private final Object target;

    public CameraLambda(int kind, Object target) {
        this.target = target;
    }

    @Override
    public Object apply(Object cameraX) {
        return androidx.camera.lifecycle.ProcessCameraProvider.sAppInstance;
    }

    @Override
    public void analyze(ImageProxy image) {
        ((ImageAnalysis.Analyzer) target).analyze(image);
    }
}
