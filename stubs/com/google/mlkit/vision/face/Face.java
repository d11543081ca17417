// Stand-in for ML Kit's Face: one detected face with its box, tracking id, angles, eyes and landmarks.
package com.google.mlkit.vision.face;

import android.graphics.PointF;
import android.graphics.Rect;

public final class Face {

    /** A landmark: a point on the face in image coordinates. */
    public static final class FaceLandmark {
        public final PointF position;

        FaceLandmark(PointF position) {
            this.position = position;
        }
    }

    // FaceLandmark places as fractions of the box (x, y), by ML Kit landmark id 0..11; ids 2 and 8
    // are not used by ML Kit. The subject's left side is on the image's right.
    private static final float[][] PLACES = {
            {0.50f, 0.85f}, {0.75f, 0.62f}, null, {0.96f, 0.45f}, {0.68f, 0.38f}, {0.64f, 0.75f},
            {0.50f, 0.60f}, {0.25f, 0.62f}, null, {0.04f, 0.45f}, {0.32f, 0.38f}, {0.36f, 0.75f}};

    public final Rect bounds;
    /** -1 when the detector gives none. */
    public final int trackingId;
    /** Head angles in degrees: X up, Y toward the image's right, Z always 0. */
    public final float eulerX;
    public final float eulerY;
    public final float eulerZ = 0f;

    public Face(Rect bounds, int trackingId) {
        this(bounds, trackingId, 0f, 0f);
    }

    public Face(Rect bounds, int trackingId, float eulerX, float eulerY) {
        this.bounds = bounds;
        this.trackingId = trackingId;
        this.eulerX = eulerX;
        this.eulerY = eulerY;
    }

    /** The landmark with the given id, or null for an id the detector does not give. */
    public FaceLandmark getLandmark(int id) {
        if (id < 0 || id >= PLACES.length || PLACES[id] == null) return null;
        return new FaceLandmark(new PointF(bounds.left + PLACES[id][0] * bounds.width(),
                bounds.top + PLACES[id][1] * bounds.height()));
    }

    public Float getLeftEyeOpenProbability() {
        return 1f;
    }

    public Float getRightEyeOpenProbability() {
        return 1f;
    }
}
