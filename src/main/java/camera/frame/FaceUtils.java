package camera.frame;

import java.util.List;

import detection.CameraFrame;

public final class FaceUtils {
    /**
     * Returns the frame with the largest bounds area, or null for a null or empty list. On ties
     * the earlier frame is kept.
     */
    public static CameraFrame largestFace(List<CameraFrame> cameraFrameList) {
        if (cameraFrameList == null) return null;
        if (cameraFrameList.size() == 0) return  null;

        CameraFrame largest = cameraFrameList.get(0);
        int largest_sq = largest.bounds.width() * largest.bounds.height();
        for(int i = 1; i < cameraFrameList.size(); ++i) {
            CameraFrame cameraFrame = cameraFrameList.get(i);
            int sq = cameraFrame.bounds.width() * cameraFrame.bounds.height();
            if (sq > largest_sq) {
                largest = cameraFrame;
                largest_sq = sq;
            }
        }
        return largest;
    }
}
