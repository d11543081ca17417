package camera.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.employee.OverlayPainter;
import app.jaldador.AppState;

/**
 * Counts for each channel value 0..255. The bitmap is 256 px wide, so each value gets one pixel
 * column.
 */
public final class RgbHistogram {
    public final int[] redCounts = new int[256];
    public final int[] greenCounts = new int[256];
    public final int[] blueCounts = new int[256];

    /**
     * Renders the color distribution as a bitmap.
     */
    public final Bitmap renderHistogram() {
        // find highest peak
        int yPeak = 0;
        for (int i = 0; i < redCounts.length; i++) {
            yPeak = redCounts[i] > yPeak ? redCounts[i] : yPeak;
            yPeak = greenCounts[i] > yPeak ? greenCounts[i] : yPeak;
            yPeak = blueCounts[i] > yPeak ? blueCounts[i] : yPeak;
        }

        // set max Y to 100px
        int graphHeight = 100;
        // Integer scaling, rounded up so the tallest count fits within 100 px. For example, a peak
        // of 1234 gives a divisor of 13.
        int divPeak = (yPeak + graphHeight - 1) / graphHeight;

        // A peak of 0 gives a divisor of 0. It is raised to 1 to avoid division by zero; peaks up
        // to 100 are plotted at their raw height.
        if (divPeak == 0) divPeak = 1;

        // render it
        Bitmap bitmap = Bitmap.createBitmap(redCounts.length, graphHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint whitePaint = new Paint();
        whitePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        whitePaint.setColor(Color.rgb(255, 255, 255));
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), whitePaint);

        try {
            Paint redLine = OverlayPainter.paints[4];
            Paint greenLine = OverlayPainter.paints[6];
            Paint blueLine = OverlayPainter.paints[10];

            // Starts at 1 because each segment joins bin i-1 to bin i. Y is measured up from the
            // bottom edge.
            for (int i = 1; i < redCounts.length; ++i) {
                canvas.drawLine(
                        i - 1,
                        bitmap.getHeight() - redCounts[i - 1] / divPeak,
                        i, bitmap.getHeight() - redCounts[i] / divPeak, redLine);
                canvas.drawLine(
                        i - 1,
                        bitmap.getHeight() - greenCounts[i - 1] / divPeak,
                        i, bitmap.getHeight() - greenCounts[i] / divPeak, greenLine);
                canvas.drawLine(
                        i - 1,
                        bitmap.getHeight() - blueCounts[i - 1] / divPeak,
                        i, bitmap.getHeight() - blueCounts[i] / divPeak, blueLine);
            }

            // tick marks
            for (int i = 50; i < redCounts.length; i += 50) {
                canvas.drawLine(i, bitmap.getHeight(), i, bitmap.getHeight() - 10, redLine);
            }
        } catch (Exception ex) {
            // On failure the bitmap is still returned: white, or partly drawn.
            AppState.logError("DBGG", ex);
        }
        return bitmap;
    }
}
