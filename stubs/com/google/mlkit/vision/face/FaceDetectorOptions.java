// Stand-in for ML Kit's FaceDetectorOptions: its minimum face size (the modes it is made with are not read here).
package com.google.mlkit.vision.face;

public final class FaceDetectorOptions {
    /** Smallest face width, as a fraction of the image width. */
    public final float minFaceSize;

    public FaceDetectorOptions(int landmarkMode, int classificationMode, int performanceMode, float minFaceSize) {
        this.minFaceSize = minFaceSize;
    }
}
