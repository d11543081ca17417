package app.live;

import android.graphics.Paint;

import app.employee.OverlayPainter;

import app.config.AppConfig;

public final class LogTextBuilder
{
    public  String text;
    public  Paint paint;

    public LogTextBuilder()
    {
        this.text = "";
        this.paint = null;

        // paint stays null unless useSpecialPaint is set, in which case paints[5] is used.
        if (AppConfig.useSpecialPaint) {
            boolean hasSpecialPaint = AppConfig.useSpecialPaint;

            if (hasSpecialPaint) {
                this.text = "";
                this.paint = OverlayPainter.paints[5];
            }
        }
    }

    /**
     * Walks from newest to oldest through at most faceLogDepth entries. With 10 entries and a
     * depth of 3, indices 9, 8 and 7 are used. Every entry must be an Entry.
     */
    public static String joinRecentLabels(FaceLogList entries)
    {
        String result = "";
        for (int i = entries.entries.size() - 1; i >= 0 && i >= entries.entries.size() - AppConfig.faceLogDepth; i--)
        {
            Object o = entries.entries.get(i);
            result = androidx.activity.ActivityUtils.appendTwoStrings(androidx.activity.ActivityUtils.newBuilderWith(result), ((FaceLogList.Entry) o).label, ", ");
        }

        return result;
    }
}
