/*
 * Builds two drawables in code: a rounded black outline shape and a small bitmap with a text label
 * drawn on it.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

// 모양 그리기
public final class DrawableFactory {
    public static ShapeDrawable createRoundedBackground() {
        // The eight radii are x/y pairs for four corners, so every corner gets radius 10. With
        // STROKE style only the outline is painted, and setFlags leaves anti-aliasing as the only
        // paint flag.
        RoundRectShape roundedRect = new RoundRectShape(new float[]{ 10, 10, 10, 10, 10, 10, 10, 10}, null, null);
        ShapeDrawable background = new ShapeDrawable(roundedRect);
        background.getPaint().setColor(Color.parseColor("#000000"));
        background.getPaint().setStyle(Paint.Style.STROKE);
        background.getPaint().setAntiAlias(true); // 부드럽게 테두리 매끈하게 처리
        background.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        return background;
    }

    // 텍스트를 비트맵으로 그리기
    public static Bitmap renderLabelBitmap(String label) {
        Paint paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);

        Paint textPaint = new Paint();
        textPaint.setColor(0xff000000);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(18.0f);

        // 단순히 비트맵 처리
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(label, 2, (canvas.getHeight() * 3) / 4, textPaint);
        return bitmap;
    }
}
