// Stand-in for ML Kit's FaceDetectorOptions: its minimum face size (the modes it is made with are not read here).
package detectorsettings;

public final class DetectorSettings {
    /** Smallest face width, as a fraction of the image width. */
    public final float minFaceSize;

    public DetectorSettings(int landmarkMode, int classificationMode, int performanceMode, float minFaceSize) {
        this.minFaceSize = minFaceSize;
    }
}
