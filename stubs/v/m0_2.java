// Stand-in for CameraX's ImageAnalysisConfig: z is the backpressure strategy key; the options it is made from are not read here.
package v;

public final class m0_2 {
    public static final d1_2.Option z = new d1_2.Option("camerax.core.imageAnalysis.backpressureStrategy");

    public m0_2(d1_2 options) {
    }
}
