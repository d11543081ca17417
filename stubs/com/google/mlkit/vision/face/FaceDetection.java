// Stand-in for ML Kit's FaceDetection: makes a face detector from its settings.
package com.google.mlkit.vision.face;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import com.google.mlkit.vision.face.FaceDetectorOptions;

public final class FaceDetection {
    public static FaceDetectorImpl getClient(FaceDetectorOptions settings) {
        return new FaceDetectorImpl(settings);
    }
}
