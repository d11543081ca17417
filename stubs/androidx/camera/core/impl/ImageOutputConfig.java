// Stand-in for CameraX's ImageOutputConfig: option keys for the target aspect ratio and the target resolution.
package androidx.camera.core.impl;


public final class ImageOutputConfig {
    public static final MutableOptionsBundle.Option OPTION_TARGET_ASPECT_RATIO = new MutableOptionsBundle.Option("camerax.core.imageOutput.targetAspectRatio");
    public static final MutableOptionsBundle.Option OPTION_TARGET_RESOLUTION = new MutableOptionsBundle.Option("camerax.core.imageOutput.targetResolution");
}
