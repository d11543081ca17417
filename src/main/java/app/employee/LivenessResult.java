package app.employee;

import android.graphics.Bitmap;

/**
 * The defaults mean not evaluated. detectLiveness sets ready only after scoring.
 */
public final class LivenessResult {
    public boolean ready;
    public boolean live;
    public float confidence;
    public Bitmap bitmap; // scaled face crop fed to the model

    public LivenessResult() {
        this.ready = false;
        this.live = false;
        this.confidence = 0.0F;
    }
}
