// Stand-in for ML Kit's FaceDetectorOptions: the detector's modes and its minimum face size.
package detectorsettings;

public final class DetectorSettings {
    public final int landmarkMode;
    public final int classificationMode;
    public final int performanceMode;
    /** Smallest face width, as a fraction of the image width. */
    public final float minFaceSize;

    public DetectorSettings(int landmarkMode, int classificationMode, int performanceMode, float minFaceSize) {
        this.landmarkMode = landmarkMode;
        this.classificationMode = classificationMode;
        this.performanceMode = performanceMode;
        this.minFaceSize = minFaceSize;
    }
}
