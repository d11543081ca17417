/*
 * Carries one face's recognition outcome: head rotations fixed at construction, plus match fields
 * that callers fill later, such as the best and second employee, their distances, a match percent,
 * the embedding and the face crop.
 */
package camera.frame;

import android.graphics.Bitmap;
import android.graphics.Rect;

import app.employee.Employee;

public final class FaceResult {
    public boolean valid = false;
    public Bitmap faceBitmap = null;
    public final float rotationX, rotationY, rotationZ;
    public int matchPercent;
    public float secondDistance;
    public Employee bestMatch = null;
    public Employee secondMatch = null;

    public float bestDistance = 0;
    public float[] embedding = null;

    public FaceResult(Rect rect, float rotationX,
                      float rotationY,
                      float rotationZ) {
        super();
        if (rect != null)
            rect.set(rect);
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
    }
}
