package camera.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.employee.OverlayPainter;
import app.jaldador.AppState;

/**
 * Twenty bins of spoof liveness scores and twenty of live ones are drawn as two lines on one 100 px tall graph.
 */
public final class ChannelHistogram {
    private static final int BINS_VALUES = 20;
    public final int[] spoofCounts = new int[BINS_VALUES];
    public final int[] liveCounts = new int[BINS_VALUES];

    public ChannelHistogram() {
        // Java arrays already start at zero. This loop only makes that explicit.
        for (int i = 0; i < spoofCounts.length; ++i) {
            spoofCounts[i] = 0;
            liveCounts[i] = 0;
        }
    }

    /**
     * Renders the color distribution as a bitmap.
     */
    public final Bitmap renderHistogram() {
        // find highest peak
        int yPeak = 0;
        for (int i = 0; i < spoofCounts.length; i++) {
            yPeak = spoofCounts[i] > yPeak ? spoofCounts[i] : yPeak;
            yPeak = liveCounts[i] > yPeak ? liveCounts[i] : yPeak;
        }

        // set max Y to 100px
        int graphHeight = 100;
        // The float divisor makes the peak land exactly at 100 px. A peak of 500 gives 5.0, so a
        // count of 500 reaches the top. An empty histogram gives 0.01, and all lines sit on the
        // bottom edge.
        float divPeak = (yPeak == 0 ? 1 : yPeak) / 100.0f;

        // image dimensions for Y value and U V values on 1 graph - magic number for 2 line charts visible on 1 diagram
        int scale = 2;
        // Each bin is 10 px wide, so the bitmap is 20 * 10 = 200 px wide.
        float graphPartWidth = 5.0f * scale;
        int graphWidth = (int)(graphPartWidth * BINS_VALUES);

        // render it
        Bitmap bitmap = Bitmap.createBitmap(graphWidth, graphHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint whitePaint = new Paint();
        whitePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        whitePaint.setColor(Color.rgb(255, 255, 255));
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), whitePaint);

        try {
            Paint redLine = OverlayPainter.paints[4];
            Paint greenLine = OverlayPainter.paints[6];
            Paint blueLine = OverlayPainter.paints[10];

            // Spoof counts are drawn with the green paint and live counts with the red paint.
            for (int i = 1; i < spoofCounts.length; ++i) {
                canvas.drawLine(
                        (i - 1) * graphPartWidth,
                        (float)graphHeight - spoofCounts[i - 1] / divPeak,
                        i * graphPartWidth, (float)graphHeight - spoofCounts[i] / divPeak, greenLine);
                canvas.drawLine(
                        (i - 1) * graphPartWidth,
                        (float)graphHeight - liveCounts[i - 1] / divPeak,
                        i * graphPartWidth, (float)graphHeight - liveCounts[i] / divPeak, redLine);
            }

            // tick marks
            for (int i = 5; i < spoofCounts.length; i += 5) {
                canvas.drawLine(i * graphPartWidth, graphHeight, i * graphPartWidth, (float)graphHeight - 10, blueLine);
            }
        } catch (Exception ex) {
            // On failure, the bitmap is returned as far as it was drawn.
            AppState.logError("DBGG", ex);
        }
        return bitmap;
    }
}
