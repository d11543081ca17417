// Stand-in for ML Kit's FaceDetection.getClient: makes a face detector from its settings.
package detectorfactory;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import detectorsettings.DetectorSettings;

public final class FaceDetectorFactory {
    public static FaceDetectorImpl create(DetectorSettings settings) {
        return new FaceDetectorImpl(settings);
    }
}
