// Stand-in for CameraX's ImageReaderProxy: acquireLatestImage takes the newest image; OnImageAvailableListener is told when one is available.
package androidx.camera.core.impl;

public interface ImageReaderProxy {
    androidx.camera.core.ImageProxy acquireLatestImage();

    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy reader);
    }
}
