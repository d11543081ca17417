/*
 * Builds one detected face's overlay state from an ML Kit Face and the image area. It records
 * bounds, area ratio, Euler angles and optionally landmark points, then runs checks that add
 * prompts or debug lines to messages. faceValid ends true only if a face and a non-zero image area
 * are given, the face covers at least AppConfig.matchMinFaceSize of the image and, with
 * enableTest, both eyes pass the open threshold and every angle lies in its range. Paints, drawing
 * helpers and the id counter are static and shared.
 */
package camera.frame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.bridelor.facerecognition.R;
import com.bridelor.facerecognition.crashreport.ApplicationClass;

import app.employee.AppUtils;
import app.employee.OverlayPainter;

import app.config.AppConfig;

import com.google.mlkit.vision.face.Face;

import java.util.ArrayList;

public final class FaceOverlay {
    public final Rect faceRect;
    public final Point leftEye;
    public final Point rightEye;
    public final Point leftEar;
    public final Point rightEar;
    public final Point mouthLeft;
    public final Point mouthRight;
    public float faceArea = 0;
    /**
     * Fraction of the image that the face box covers.
     */
    public float faceRatio = 0;
    public final ArrayList<FaceMessage> messages = new ArrayList<>();
    /**
     * Detector tracking id, or a counter value when none was given; -1 until set.
     */
    public int faceId = -1;
    /**
     * These static paints are shared by all instances, and every constructor call restyles them.
     */
    public static final Paint outlinePaint = OverlayPainter.createPaint(Color.rgb(255, 204, 63), 1.1f, Paint.Style.STROKE);
    public static final Paint fillPaint = OverlayPainter.createPaint(Color.rgb(255, 204, 63), 3.0f, Paint.Style.FILL_AND_STROKE);
    public static final Paint textPaint = OverlayPainter.createPaint(Color.rgb(255, 204, 63), 3.0f, Paint.Style.FILL_AND_STROKE);
    public static final Paint blueOutlinePaint = OverlayPainter.createPaint(Color.rgb(0, 0, 255), 1.1f, Paint.Style.STROKE);

    public static final Paint blueTextPaint;

    static {
        OverlayPainter.createPaint(Color.rgb(0, 0, 255), 3.0f, Paint.Style.FILL_AND_STROKE);
        blueTextPaint = OverlayPainter.createPaint(Color.rgb(0, 0, 255), 3.0f, Paint.Style.FILL_AND_STROKE);
    }

    public boolean faceValid = false;
    public float eulerX = 0;
    public float eulerY = 0;
    public float eulerZ = 0;
    /**
     * Maps the point from image to view coordinates and draws a radius-10 dot there.
     */
    public static void drawPoint(Canvas canvas, Point point, Paint paint, ViewTransform viewTransform) {
        canvas.drawCircle(viewTransform.mapX(point.x), viewTransform.mapY(point.y), 10.0f, paint);
    }
    /**
     * Draws text centred over the face box and returns its height plus 8, so callers can pass the
     * sum as extraHeight to stack the next label lower. E.g. top 100, left 50, width 200, text 80
     * wide and 20 high, extraHeight 0: x = 50 + 60 = 110, baseline y = 100 + 8 + 20 + 5 = 133,
     * returning 28.
     */
    public static int drawLabel(Canvas canvas, Rect faceRect, String text, int extraHeight, Paint paint) {
        int textHeight, facePadding, labelHeight;
        Rect labelRect = new Rect();
        int myFontSize = (int) ApplicationClass.instance.getResources().getDimension(R.dimen.myFontSize);
        paint.setTextSize((float) myFontSize);
        paint.getTextBounds(text, 0, text.length(), labelRect);
        textHeight = labelRect.height();
        facePadding = 5;
        labelHeight = 8;

        int canvasMinY = 0;
        // A negative top and a negative centred x are clamped to 0 so the label stays on the
        // canvas.
        int labelMaxY = Math.max(faceRect.top, canvasMinY);
        int finalPadding = labelHeight;
        labelMaxY += finalPadding;
        labelMaxY += extraHeight;
        canvas.drawText(text,
                Math.max(canvasMinY, ((faceRect.width() - labelRect.width()) / 2) + faceRect.left),
                labelMaxY + (textHeight + facePadding)
                , paint);
        return labelRect.height() + finalPadding;
    }
    public final boolean hasFace() {
        return this.faceArea > 0.0f;
    }
    public FaceOverlay(Face faceInfo, float imageArea, boolean enableTest) {
        this.faceRect = new Rect();
        this.leftEye = new Point(0, 0);
        this.rightEye = new Point(0, 0);
        this.leftEar = new Point(0, 0);
        this.rightEar = new Point(0, 0);
        this.mouthLeft = new Point(0, 0);
        this.mouthRight = new Point(0, 0);
        outlinePaint.setStrokeWidth(4.0f);
        outlinePaint.setStrokeWidth(5.0f);
        // Text sizes are set to fillPaint's current size times 1.5, e.g. 10 becomes 15, not from
        // the text paints' own size.
        textPaint.setTextSize(fillPaint.getTextSize() * 1.5f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        blueOutlinePaint.setStrokeWidth(4.0f);
        blueOutlinePaint.setStrokeWidth(5.0f);
        blueTextPaint.setTextSize(fillPaint.getTextSize() * 1.5f);
        blueTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        this.faceArea = 0.0f;
        this.faceRatio = 0.0f;
        this.faceId = -1;
        this.faceValid = false;
        if (AppConfig.debugMode) {
            if (imageArea == 0.0f) {
                addMessage("Image size is zero", false);
            }
            if (faceInfo == null) {
                addMessage("No face detected", false);
            }
        }
        // Each flag starts true and turns false when its check fails; any false flag leaves
        // faceValid false.
        boolean extremeFali = true;
        boolean imageFaceNotZeroFali = true;
        boolean outOfTheImgeFali = true;
        boolean outOfCameraFrontOfFali = true;
        boolean headAngleFali = true;
        if (!(faceInfo == null || imageArea == 0.0f)) {
            // A tracking id of -1 means the detector assigned none
            Integer trackingId = faceInfo.trackingId == -1 ? null : Integer.valueOf(faceInfo.trackingId);
            // Without a tracking id the shared counter supplies one: it increments and wraps from
            // 1000 to 0, so ids run 1..999, 0, 1 and continue across all instances.
            if (trackingId == null) {
                this.faceId = -1;
                idCounter++;
                if (idCounter >= 1000) {
                    idCounter = 0;
                }
                this.faceId = idCounter;
            } else {
                this.faceId = trackingId;
            }
            this.faceRect.set(faceInfo.bounds);
            // Area is the box width times its height, e.g. 200 × 200 = 40000; against a 640 × 480
            // image of 307200 the ratio is about 0.13.
            this.faceArea = (float) (this.faceRect.width() * this.faceRect.height());
            this.faceRatio = this.faceArea / imageArea;
            this.eulerX = faceInfo.eulerX;
            this.eulerY = faceInfo.eulerY;
            this.eulerZ = faceInfo.eulerZ;

            // Landmark ids are copied into the named points, with coordinates truncated to int.
            if (AppConfig.showLandmarks) {
                copyPoint(faceInfo.getLandmark(9).position, this.rightEar);
                copyPoint(faceInfo.getLandmark(3).position, this.leftEar);
                copyPoint(faceInfo.getLandmark(10).position, this.rightEye);
                copyPoint(faceInfo.getLandmark(4).position, this.leftEye);
                copyPoint(faceInfo.getLandmark(5).position, this.mouthLeft);
                copyPoint(faceInfo.getLandmark(11).position, this.mouthRight);
            }
            // Too small a face stops validation; the plain prompt shows the ratio as a truncated
            // percent, 0.1302 giving 13%.
            if (this.faceRatio < AppConfig.matchMinFaceSize) {
                if (AppConfig.debugMode) {
                    addMessage("Move closer to camera ", false);
                    addMessage(AppUtils.formatTwoDecimals(this.faceArea) + "/" + AppUtils.formatTwoDecimals(imageArea) + "=" + AppUtils.formatTwoDecimals(this.faceRatio), true);
                } else {
                    addMessage("Move closer to camera(" + ((int) (this.faceRatio * 100.0f)) + "%)", false);
                }
                imageFaceNotZeroFali = false;
            }
        } else {
            imageFaceNotZeroFali = false;
        }

        // Returning here when no face or no image area was given also keeps the eye and angle
        // checks below from reading a null face.
        if (!imageFaceNotZeroFali)
            return;

        if (enableTest) {
            // Both eyes must exceed the minimum; the prompt shows the smaller probability as a
            // truncated percent, e.g. 0.42 and 0.90 show 42.
            if (!(faceInfo.getLeftEyeOpenProbability() > AppConfig.minEyeOpenProbability && faceInfo.getRightEyeOpenProbability() > AppConfig.minEyeOpenProbability)) {
                addMessage("Open you eyes(" + ((int) (Math.min(faceInfo.getLeftEyeOpenProbability().floatValue(), faceInfo.getRightEyeOpenProbability().floatValue()) * 100.0f)) + ")", false);
                addMessage("left Eye: " + AppUtils.formatTwoDecimals(faceInfo.getLeftEyeOpenProbability()) + "right Eye: " + AppUtils.formatTwoDecimals(faceInfo.getRightEyeOpenProbability()), true);
                extremeFali = false;
            }
            // Each axis is checked on its own, so every out-of-range axis adds its own pair of
            // messages.
            if (isOutOfRange(this.eulerX, AppConfig.alignMinX, AppConfig.alignMaxX, "X")) {
                outOfTheImgeFali = false;
            }
            if (isOutOfRange(this.eulerY, AppConfig.alignMinY, AppConfig.alignMaxY, "Y")) {
                outOfCameraFrontOfFali = false;
            }
            if (isOutOfRange(this.eulerZ, AppConfig.alignMinZ, AppConfig.alignMaxZ, "Z")) {
                headAngleFali = false;
            }
        }
        if (!extremeFali || !outOfTheImgeFali || !outOfCameraFrontOfFali || !headAngleFali)
        {
            return;
        }
        this.faceValid = true;
    }

    /**
     * The casts truncate toward zero, e.g. 12.7 becomes 12 and -0.5 becomes 0.
     */
    public static void copyPoint(PointF src, Point objp) {
        objp.x = (int) src.x;
        objp.y = (int) src.y;
    }

    /**
     * The range is inclusive at both ends; outside it a prompt and an important Euler value line
     * are added and true is returned.
     */
    public final boolean isOutOfRange(float value, float min, float max, String axis) {
        if (value >= min && value <= max) {
            return false;
        }
        addMessage("Align your face with the camera(" + axis + ")", false);
        addMessage("Euler" + axis + ":" + AppUtils.formatTwoDecimals(value), true);
        return true;
    }

    public static int idCounter = 0;
    public final void addMessage(String message, boolean important) {
        FaceMessage fm = new FaceMessage();
        fm.text = message;
        fm.important = important;
        this.messages.add(fm);
    }

    /**
     * important is true for the numeric detail lines in this class and false for the prompts.
     */
    public final class FaceMessage {
        public String text;
        public boolean important;

    }

}
