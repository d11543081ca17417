// Stand-in for CameraX's ImageOutputConfig: option keys e (target aspect ratio) and h (target resolution).
package v;

public final class q0_2 {
    public static final d1_2.Option e = new d1_2.Option("camerax.core.imageOutput.targetAspectRatio");
    public static final d1_2.Option h = new d1_2.Option("camerax.core.imageOutput.targetResolution");
}
