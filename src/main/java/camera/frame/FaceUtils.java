package camera.frame;

import java.util.List;

import com.google.mlkit.vision.face.Face;

public final class FaceUtils {
    /**
     * Returns the face with the largest bounds area, or null for a null or empty list. On ties
     * the earlier face is kept.
     */
    public static Face largestFace(List<Face> faces) {
        if (faces == null) return null;
        if (faces.size() == 0) return  null;

        Face largest = faces.get(0);
        int largestArea = largest.bounds.width() * largest.bounds.height();
        for(int i = 1; i < faces.size(); ++i) {
            Face face = faces.get(i);
            int area = face.bounds.width() * face.bounds.height();
            if (area > largestArea) {
                largest = face;
                largestArea = area;
            }
        }
        return largest;
    }
}
