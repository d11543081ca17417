/*
 * Image view that paints a status overlay and boxes for tracked faces on top of its image. setFace
 * copies each detected face into one of ten OverlayDrawer slots, matched by face id, and
 * setFaceLabel gives a slot a name and match percent. updateTransform counts down each slot's life
 * and clears expired ones. It also counts invalidateCountdown down to one last redraw and, once
 * the view has a size, builds the ViewTransform that maps image coordinates to the view. onDraw
 * draws the clock, frame rate and debug counters according to AppConfig, then the optional
 * overlayCallback, then the face boxes while invalidateCountdown is non-zero. Three separate try
 * blocks keep a failure in one layer from stopping the others.
 */
package com.bridelor.facerecognition.camface;

import camera.frame.FaceOverlay;
import camera.frame.OverlayDrawer;
import camera.frame.ViewTransform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bridelor.facerecognition.R;

import app.employee.OverlayPainter;
import app.employee.Timings;
import app.employee.Employee;
import app.employee.AppUtils;

import app.crashlog.FileUtils;

import app.sync.SyncRequest;

import app.config.AppConfig;

import app.jaldador.AppState;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("AppCompatCustomView")
public class OverlayImageView extends ImageView {

    /**
     * setFace sets this to 3 when a face arrives, and updateTransform lowers it by one per call.
     * Example: three calls with no new face take it 3, 2, 1, 0; the call that reaches 0
     * invalidates the view, and that redraw leaves the face boxes out because onDraw skips them at
     * 0.
     */
    public int invalidateCountdown = 1;
    /**
     * Filled once by updateTransform. onDraw uses it for faces only after initialization and when
     * the image and frame sizes are all above 10.
     */
    public ViewTransform coordTransform;

    public static interface OverlayCallback {
        void drawOverlay(OverlayImageView view, Canvas canvas);
    }

    /**
     * Called from onDraw after the status text and before the face boxes; null means nothing extra
     * is drawn.
     */
    public OverlayCallback overlayCallback = null;
    /**
     * When false, setFace ignores new faces, while updateTransform still expires the existing
     * slots.
     */
    public boolean faceUpdatesEnabled = true;
    /**
     * Starts at -10, so the first centre that differs from it by 15 or more replaces it.
     */
    public int lastCenterX = -10;

    public boolean drawStatesAndStatistics = true;
    public OverlayDrawer faceTracker;

    public OverlayImageView(Context context, AttributeSet attrs) {

        super(context, attrs);
        OverlayPainter.createPaint(Color.rgb(200,0,0),2F, Paint.Style.STROKE);
        OverlayPainter.createPaint(Color.rgb(0,102,0),3F, Paint.Style.STROKE);

        lastCenterX = -10;
        drawStatesAndStatistics = true;
        faceTracker = new OverlayDrawer();
        coordTransform = new ViewTransform();
    }

    /**
     * this method sets the label that must be drawn for the overlay
     */
    public final void setFaceLabel(FaceOverlay faceOverlay, Employee employee, int matchPercent) {
        OverlayDrawer faceTracker = this.faceTracker;
        // Only a face already placed in a slot by setFace can get a label; unknown face ids are
        // ignored.
        int index = faceTracker.indexOfFaceId(faceOverlay.faceId);
        if (index >= 0) {
            OverlayDrawer.FaceSlot slot = faceTracker.slots[index];
            String name = employee.getDisplayName();
            // Falls back to the id when the name is blank, for example "1042: 87%".
            slot.label = (AppUtils.isBlank(name) ? employee.id : name) + ": " + matchPercent + "%";
        }
    }

    public final void updateTransform() {
        OverlayDrawer faceTracker = this.faceTracker;
        // expire faces whose remaining frame count runs out
        for (int i = 0; i < 10; i++) {
            OverlayDrawer.FaceSlot slot = faceTracker.slots[i];
            if (slot.face.hasFace() && --slot.countDown <= 0) {
                slot.countDown = 0;
                // The label is dropped with the face data, so a later face placed in this slot
                // does not inherit the old name.
                slot.label = null;
                FaceOverlay face = slot.face;
                face.eulerY = 0.0F;
                face.eulerZ = 0.0F;
                face.faceId = -1;
                face.faceArea = 0.0F;
            }
        }
        // invalidate is called only on the step from 1 to 0, giving a single redraw; further calls
        // at 0 do nothing.
        if(invalidateCountdown > 0 ) {
            invalidateCountdown--;
            if(invalidateCountdown == 0)
                this.invalidate();
        }

        ViewTransform transform = coordTransform;
        // Values 1 and 3 are Surface.ROTATION_90 and ROTATION_270, the landscape rotations.
        int rotation = getDisplay().getRotation();
        int width = getWidth();
        int height = getHeight();
        // Setup runs only until initialized is set. With a zero width or height the scale stays 0
        // and setup is tried again on the next call. Later size changes do not redo it.
        if (!transform.initialized) {
            transform.viewWidth = width;
            transform.viewHeight = height;
            transform.maxX = width;
            if (width == 0) {
                transform.scale = 0.0F;
            } else if (height == 0) {
                transform.scale = 0.0F;
            } else {
                // not landscape: swap the image dimensions
                if (!(rotation == 1 || rotation == 3)) {
                    int imageHeight = transform.imageHeight;
                    transform.imageHeight = transform.imageWidth;
                    transform.imageWidth = imageHeight;
                    int frameHeight = transform.frameHeight;
                    transform.frameHeight = transform.frameWidth;
                    transform.frameWidth = frameHeight;
                }
                // fit the image into the view and center it
                float scale = (float) width / transform.imageWidth;
                if ((int) Math.floor(transform.imageHeight * scale) > height) {
                    scale = (float) height / transform.imageHeight;
                }
                transform.scale = scale;
                // The offsets centre the scaled image, splitting the leftover space equally on
                // both sides.
                transform.offsetX = (width - (int) (transform.imageWidth * scale)) / 2;
                transform.offsetY = (height - (int) (transform.imageHeight * scale)) / 2;
                transform.initialized = true;
            }
        }
    }

    public ViewTransform getCoordTransform(){
        return coordTransform;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        try {
            super.onDraw(canvas);

            Paint[] paints = OverlayPainter.paints;
            Paint paintWithBaclground = paints[12];
            int txtSize = (int) getResources().getDimension(R.dimen.myFontSize);
            // A new formatter is built on each draw, so the clock shows the time of that draw.
            String text = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
            Rect tempRect = new Rect();
            paintWithBaclground.getTextBounds(text, 0, text.length(), tempRect);
            // Example: with lastCenterX 300, a new centre of 310 stays at 300, while 320 moves the
            // text and becomes the new lastCenterX.
            int centerX = (canvas.getWidth() - tempRect.width()) / 2;
            // avoid jitter of the centered text
            if (Math.abs(lastCenterX - centerX) < 15) {
                centerX = lastCenterX;
            } else {
                lastCenterX = centerX;
            }
            // lastBottom holds the baseline of the last centred line, so the following lines stack
            // below it. The date baseline is 10 plus the text size.
            int lastBottom = 0;
            if (AppConfig.showDateTime) {
                int bottomLine = lastBottom + 10 + (int) (paintWithBaclground.getTextSize());
                OverlayPainter.drawDarkLabel(canvas, text, centerX, bottomLine, paintWithBaclground);
                lastBottom = bottomLine;
            }

            Paint graphicOverlayPaint = paints[10];
            // paints[10] is shared through OverlayPainter, so this sets its text size for every
            // user of that paint.
            graphicOverlayPaint.setTextSize(txtSize);

            if (drawStatesAndStatistics) {
                // A frame is marked on every draw while statistics are on, even when the APS text
                // itself is hidden.
                Timings.startFrame("TestCamera2");
                if (AppConfig.showAps || AppConfig.developingDrawOverlayStatistics) {
                    String aps = "APS: " + Timings.getAverageText("TestCamera2");
                    if (AppConfig.developingDrawOverlayStatistics) {
                        long runSeconds;
                        try {
                            Date now = new Date();
                            Date startDate = AppState.APP_START_TIME;
                            SimpleDateFormat dateFormat = AppUtils.dateTimeFormat;
                            // Run time in whole seconds since AppState.APP_START_TIME. Any
                            // exception, such as a null start time, shows 0 instead.
                            runSeconds = (now.getTime() - startDate.getTime()) / 1000L;
                        } catch (Exception e) {
                            AppState.logError("appRunTimeInSeconds", e);
                            runSeconds = 0L;
                        }
                        aps += " RUN: " + AppUtils.formatDuration(runSeconds);
                    }
                    // The APS line sits at the top left at a fixed baseline of 30 plus two text
                    // sizes, not under lastBottom; text size 20 gives 70.
                    int bottomLine = 30 + (int) (graphicOverlayPaint.getTextSize() * 2);
                    OverlayPainter.drawLightLabel(canvas, aps, 10, bottomLine, graphicOverlayPaint);  // top left
                }
            }

            if (AppConfig.developingDrawOverlayStatistics) {
                FileUtils.MemoryInfo memoryInfo = FileUtils.readMemoryInfo();
                String mem = "Max: " + AppUtils.formatTwoDecimals(memoryInfo.maxMemory) + " TOT: " + AppUtils.formatTwoDecimals(memoryInfo.totalMemory);
                graphicOverlayPaint.getTextBounds(mem, 0, mem.length(), tempRect);
                centerX = (canvas.getWidth() - tempRect.width()) / 2;
                // Each memory line is placed 5 pixels plus one text size below the previous one
                // and is centred on its own width.
                int bottomLine = lastBottom + 5 + (int) graphicOverlayPaint.getTextSize();
                OverlayPainter.drawLightLabel(canvas, mem, centerX, bottomLine, graphicOverlayPaint);

                lastBottom = bottomLine;
                // Example: max 512, total 200 and free 50 show USED 150, FREE 50 and AVIL 512 -
                // 200 + 50 = 362.
                mem = "USED: " + AppUtils.formatTwoDecimals(memoryInfo.totalMemory - memoryInfo.freeMemory)
                        + " FREE: " + AppUtils.formatTwoDecimals(memoryInfo.freeMemory)
                        + " AVIL: " + AppUtils.formatTwoDecimals(memoryInfo.maxMemory - memoryInfo.totalMemory + memoryInfo.freeMemory);
                graphicOverlayPaint.getTextBounds(mem, 0, mem.length(), tempRect);
                centerX = (canvas.getWidth() - tempRect.width()) / 2;
                bottomLine = lastBottom + 5 + (int) graphicOverlayPaint.getTextSize();
                OverlayPainter.drawLightLabel(canvas, mem, centerX, bottomLine, graphicOverlayPaint);

                lastBottom = bottomLine;
                mem = "HTTP Total: " + SyncRequest.instanceCount + "  HTTP Syncs: " + AppConfig.httpSyncCount;
                graphicOverlayPaint.getTextBounds(mem, 0, mem.length(), tempRect);
                centerX = (canvas.getWidth() - tempRect.width()) / 2;
                bottomLine = lastBottom + 5 + (int) graphicOverlayPaint.getTextSize();
                OverlayPainter.drawLightLabel(canvas, mem, centerX, bottomLine, graphicOverlayPaint);

                lastBottom = bottomLine;
                mem = "Att E/T: " + AppConfig.attendanceErrorCount + "/" + AppConfig.attendanceTotalCount + "   Cmd E/T: " + AppConfig.commandsErrorCount + "/" + AppConfig.commandsTotalCount + "   Att !sync " + AppState.transCountUnsent;
                graphicOverlayPaint.getTextBounds(mem, 0, mem.length(), tempRect);
                centerX = (canvas.getWidth() - tempRect.width()) / 2;
                bottomLine = lastBottom + 5 + (int) graphicOverlayPaint.getTextSize();
                OverlayPainter.drawLightLabel(canvas, mem, centerX, bottomLine, graphicOverlayPaint);
            }

        } catch (Exception e) {
            AppState.logError("MyImage_On_Draw",e);
        }
        // The callback has its own try, so an error in the status text above does not stop it.
        try {
            OverlayCallback overlayCallback = this.overlayCallback;
            if (overlayCallback != null) {
                overlayCallback.drawOverlay(this, canvas);
            }
        } catch (Exception e) {
            AppState.logError("MyImage_On_Draw",e);
        }
        try {
            // Face boxes are drawn only while the countdown is non-zero and the transform has
            // sizes above 10, which keeps them off an uninitialized transform.
            if (invalidateCountdown != 0) {
                OverlayDrawer faceTracker = this.faceTracker;
                if(faceTracker != null) {
                    ViewTransform transform = coordTransform;
                    if (transform.initialized && transform.frameWidth > 10 && transform.frameHeight > 10
                            && transform.imageWidth > 10 && transform.imageHeight > 10) {
                        faceTracker.drawOverlay(canvas, transform);
                    }
                }
            }
        } catch (Exception e) {
            AppState.logError("FrameArroundFace",e);
        }
    }

    /**
     * This method can be called to enable/disable the drawing of
     * statistics data and current states on the overlay.
     */
    public void setDrawStatesAndStatistics(boolean enabled) {
        this.drawStatesAndStatistics = enabled;
    }

    public void setFace(FaceOverlay faceOverlay) {
        // With updates disabled, the slots and the countdown are left alone.
        if (!faceUpdatesEnabled)
            return;
        OverlayDrawer faceTracker = this.faceTracker;
        // reuse the slot tracking this face, otherwise take the first free one
        int index = faceTracker.indexOfFaceId(faceOverlay.faceId);
        OverlayDrawer.FaceSlot[] slots = faceTracker.slots;
        if (index == -1) {
            for (int i = 0; i < 10; i++) {
                if (!slots[i].face.hasFace()) {
                    index = i;
                    break;
                }
            }
        }
        if (index != -1) {
            // The values are copied into the slot's own objects, so the slot never keeps a
            // reference to faceOverlay or its fields.
            FaceOverlay target = slots[index].face;
            target.faceArea = faceOverlay.faceArea;
            target.faceRatio = faceOverlay.faceRatio;
            target.faceValid = faceOverlay.faceValid;
            target.messages.clear();
            target.messages.addAll(faceOverlay.messages);
            target.faceRect.set(faceOverlay.faceRect);
            target.leftEar.set(faceOverlay.leftEar.x, faceOverlay.leftEar.y);
            target.leftEye.set(faceOverlay.leftEye.x, faceOverlay.leftEye.y);
            target.mouthLeft.set(faceOverlay.mouthLeft.x, faceOverlay.mouthLeft.y);
            target.rightEar.set(faceOverlay.rightEar.x, faceOverlay.rightEar.y);
            target.rightEye.set(faceOverlay.rightEye.x, faceOverlay.rightEye.y);
            target.mouthRight.set(faceOverlay.mouthRight.x, faceOverlay.mouthRight.y);
            target.eulerX = faceOverlay.eulerX;
            target.eulerY = faceOverlay.eulerY;
            target.eulerZ = faceOverlay.eulerZ;
            target.faceId = faceOverlay.faceId;
            // A countDown of 1 lets the face last until the next updateTransform call unless
            // setFace refreshes it first.
            slots[index].countDown = 1;
        }

        // Only an input that has a face restarts the redraw countdown; an empty input lets it run
        // out.
        if (faceOverlay.hasFace()) {
            invalidateCountdown = 3;
        }
    }
}
