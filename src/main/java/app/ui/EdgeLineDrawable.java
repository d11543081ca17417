/*
 * Draws one 2-pixel vertical line in the given colour at the right edge of its bounds, from the
 * canvas top down to the bounds' bottom.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// 한 줄 표시 (구분선)
public final class EdgeLineDrawable extends Drawable {
    public final Paint paint;
    public Rect bounds;

    public EdgeLineDrawable(int color) {
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(color);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void draw(Canvas canvas) {
        // bounds is assigned only in onBoundsChange, so draw relies on that call having happened
        // first.
        Rect rect = this.bounds;
        int x = rect.right;
        canvas.drawLine(x, 0.0f, x, rect.bottom, this.paint);
    }

    @Override
    public final int getOpacity() {
        // Reports TRANSPARENT whatever the paint colour.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        this.bounds = rect;
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
