/*
 * Draws overlays onto a Canvas: scaled thumbnails, and text labels over a filled backing box,
 * using a shared table of paints built once when the class loads. createPaint sets the style and
 * color of each paint and scales the default text size by a factor. drawThumbnail and both label
 * methods read these shared paints. drawThumbnail also changes the text size of paint 7, so any
 * later user of that paint sees the last size set.
 */
package app.employee;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.jaldador.AppState;

public final class OverlayPainter {
    public static float scale = 1.0F;
    public static final Paint[] paints = new Paint[]{
            createPaint(-65536, 1.0F, Paint.Style.STROKE), // [0][stroke][red]
            createPaint(-65536, 1.1F, Paint.Style.STROKE), // [1][stroke][red]
            createPaint(-16751104, 1.0F, Paint.Style.STROKE), // [2][stroke][green]
            createPaint(-16751104, 1.1F, Paint.Style.STROKE), // [3][stroke][green]
            createPaint(-65536, 1.0F, Paint.Style.FILL_AND_STROKE), // [4][fill][red]
            createPaint(-65536, 1.1F, Paint.Style.FILL_AND_STROKE), // [5][fill][red]
            createPaint(-16751104, 1.0F, Paint.Style.FILL_AND_STROKE), // [6][fill][green]
            createPaint(-16751104, 1.1F, Paint.Style.FILL_AND_STROKE), // [7][fill][green]
            createPaint(-1761607681, 1.1F, Paint.Style.FILL_AND_STROKE), // [8][fill][translucent-white]
            createPaint(-14277005, 1.1F, Paint.Style.FILL_AND_STROKE), // [9][fill][dark-blue]
            createPaint(-14277005, 1.0F, Paint.Style.FILL_AND_STROKE), // [10][fill][dark-blue]
            createPaint(-16777216, 1.1F, Paint.Style.FILL_AND_STROKE), // [11][fill][black]
            createPaint(-1, 0.9F, Paint.Style.FILL_AND_STROKE) // [12][fill][white]
    };
    public static final Paint outlinePaint;

    /**
     * Width and height are each capped at a quarter of the canvas on their own, so the thumbnail
     * can be stretched: an 80×80 bitmap at scale 4 on a 1080×1920 canvas becomes 270 wide and 320
     * tall. The method returns the drawn height.
     */
    public static int drawThumbnail(Canvas canvas, Bitmap bitmap, int x, int top, String label, float scale, int fontSize) {
        int maxWidth = canvas.getWidth();
        int maxHeight = canvas.getHeight();
        int scaledWidth = (int) ((float) bitmap.getWidth() * scale);
        int scaledHeight = (int) ((float) bitmap.getHeight() * scale);
        int thumbnailMaxWidth = maxWidth / 4;
        int thumbnailMaxHeight = maxHeight / 4;
        if (scaledWidth > thumbnailMaxWidth) {
            scaledWidth = thumbnailMaxWidth;
        }

        if (scaledHeight > thumbnailMaxHeight) {
            scaledHeight = thumbnailMaxHeight;
        }

        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(x, top, x + scaledWidth, top + scaledHeight);
        Paint[] paintArray = paints;
        canvas.drawBitmap(bitmap, src, dst, paintArray[4]);
        if (!AppUtils.isBlank(label)) {
            Paint labelPaint = paintArray[7];
            labelPaint.setTextSize(fontSize);
            // The label baseline sits fontSize pixels below the thumbnail's top edge, so the text
            // lands inside the image.
            drawLightLabel(canvas, label, x, top += fontSize, labelPaint);
        }

        return scaledHeight;
    }

    /**
     * The backing box runs from 5 pixels left of x to the text width plus 10 further right, and
     * from 5 pixels below the baseline y up by the text height plus 10. For example, x=20, y=100
     * and 60×20 text bounds give left 15, top 105, right 85 and bottom 75. Left and top are
     * clamped at 0, right at the canvas width.
     */
    public static void drawDarkLabel(Canvas canvas, String text, int x, int y, Paint paintText) {
        Rect bounds = new Rect();
        paintText.getTextBounds(text, 0, text.length(), bounds);

        int left = Math.max((x - 5), 0);
        int top = Math.max(y + 5, 0);
        int right = Math.min(bounds.width() + left + 10, canvas.getWidth());
        int bottom = Math.min(top - bounds.height() - 10, canvas.getHeight());

        canvas.drawRect(new Rect(left, top, right, bottom), paints[11]);
        canvas.drawText(text, x, y, paintText);
    }

    /**
     * Draws the same box as drawDarkLabel, filled with the translucent white paint 8 instead of
     * black.
     */
    public static void drawLightLabel(Canvas canvas, String text, int x, int y, Paint paintText) {
        Rect bounds = new Rect();
        paintText.getTextBounds(text, 0, text.length(), bounds);

        int left = Math.max((x - 5), 0);
        int top = Math.max(y + 5, 0);
        int right = Math.min(bounds.width() + left + 10, canvas.getWidth());
        int bottom = Math.min(top - bounds.height() - 10, canvas.getHeight());

        canvas.drawRect(new Rect(left, top, right, bottom), paints[8]);
        canvas.drawText(text, x, y, paintText);
    }

    /**
     * Logs and returns null if building the paint throws, so an entry in the paint table can then
     * be null.
     */
    public static final Paint createPaint(int color, float size, Paint.Style style) {
        Paint paint = null;
        try {
            paint = new Paint();
            paint.setStyle(style);
            paint.setColor(color);
            paint.setTextSize(size * paint.getTextSize());
        } catch (Exception error) {
            AppState.logError("Paint_Construct", error);
        }

        return paint;
    }

    static {
        outlinePaint = createPaint(-65536, 1.1F, Paint.Style.FILL_AND_STROKE);
    }
}
