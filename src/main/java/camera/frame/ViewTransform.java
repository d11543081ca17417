package camera.frame;

public final class ViewTransform {
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int imageWidth = 0;
    public int imageHeight = 0;
    public boolean mirrored = false;
    public boolean flipped = false;
    public float scale = 0f;
    public int offsetX = 0;
    public int offsetY = 0;
    public int maxX = 0;
    /** Set once the overlay has computed scale and offsets for the current sizes. */
    public boolean initialized = false;
    /** Preview size, written by the camera along with the image size. */
    public int frameWidth = 0;
    public int frameHeight = 0;

    /**
     * Scales by scale (the image's fit into the view), truncates, then adds offsetX. Mirroring
     * reflects that result around maxX.
     */
    public final float mapX(float x) {
        int scaledX = (int)(x * scale);
        if(mirrored) {
            return maxX - (scaledX + offsetX);
        } else {
            return scaledX + offsetX;
        }
    }

    public final float mapY(float y) {
        int scaledY = (int)(y * scale);
        return scaledY + offsetY;
    }
}
