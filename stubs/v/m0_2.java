// Stand-in for CameraX's ImageAnalysisConfig: the analysis options; z is the backpressure strategy key.
package v;

public final class m0_2 {
    public static final d1_2.Option z = new d1_2.Option("camerax.core.imageAnalysis.backpressureStrategy");
    public final d1_2 options;

    public m0_2(d1_2 options) {
        this.options = options;
    }
}
