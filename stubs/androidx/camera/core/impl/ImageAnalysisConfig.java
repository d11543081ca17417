// Stand-in for CameraX's ImageAnalysisConfig: OPTION_BACKPRESSURE_STRATEGY is the backpressure strategy key; the options it is made from are not read here.
package androidx.camera.core.impl;


public final class ImageAnalysisConfig {
    public static final MutableOptionsBundle.Option OPTION_BACKPRESSURE_STRATEGY = new MutableOptionsBundle.Option("camerax.core.imageAnalysis.backpressureStrategy");

    public ImageAnalysisConfig(MutableOptionsBundle options) {
    }
}
