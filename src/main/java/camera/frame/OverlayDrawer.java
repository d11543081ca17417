package camera.frame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.employee.AppUtils;
import app.employee.OverlayPainter;
import app.jaldador.AppState;

import app.config.AppConfig;

/**
 * Draws a corner-bracket box and text labels for up to ten tracked faces. Only slots whose face
 * reports hasFace() are drawn.
 */
public final class OverlayDrawer {
    /**
     * The size is fixed at ten, and the constructor and both loops hard-code 10. Changing the
     * count means changing all three.
     */
    public final FaceSlot[] slots = new FaceSlot[10];

    public final class FaceSlot {
        public String employId = null;
        public int countDown = 0;
        public final FaceOverlay face = new FaceOverlay(null, 0.0F, false);
    }

    public OverlayDrawer() {
        for (int i = 0; i < 10; i++) {
            slots[i] = new FaceSlot();
        }
    }

    /**
     * Returns the first slot holding a face whose faceId is positive and equals tid, or -1. A tid
     * of zero or below never matches.
     */
    public final int indexOfFaceId(int tid) {
        for (int i = 0; i < 10; i++) {
            FaceSlot faceSlot = slots[i];
            if (faceSlot.face.hasFace()) {
                int face_id = faceSlot.face.faceId;
                if (face_id > 0 && face_id == tid) {
                    return i;
                }
            }
        }
        return -1;
    }

    // draw border boxes and info over faces on camera view
    public final void drawOverlay(Canvas canvas, ViewTransform st) {
        for (int i = 0; i < 10; i++) {
            FaceSlot faceSlot = slots[i];
            FaceOverlay face = faceSlot.face;
            String employId = faceSlot.employId;
            if (face.hasFace()) {
                Paint linePaint = FaceOverlay.outlinePaint;
                // The blue outline is used only when the slot has a non-blank employee id and
                // showEmployeeId is on. The text paint follows the same rule.
                if (!AppUtils.isBlank(employId) && AppConfig.showEmployeeId) {
                    linePaint = FaceOverlay.blueOutlinePaint;
                }

                // Each corner is mapped separately, after truncating to int. When mirrored, the
                // mapped left is greater than the mapped right, so width() is negative.
                Rect mappedPos = new Rect(
                        (int) st.mapX(face.faceRect.left),
                        (int) st.mapY(face.faceRect.top),
                        (int) st.mapX(face.faceRect.right),
                        (int) st.mapY(face.faceRect.bottom));

                // Each corner tick is a quarter of the box side: a 200 px wide box gets 50 px
                // ticks. With a negative width, offX is negative too, so the ticks still point
                // into the box.
                int offX = mappedPos.width() / 4;
                int offY = mappedPos.height() / 4;

                // Two lines per corner, eight in all, instead of a full rectangle.
                canvas.drawLine(mappedPos.left, mappedPos.top, mappedPos.left + offX, mappedPos.top, linePaint);
                canvas.drawLine(mappedPos.left, mappedPos.top, mappedPos.left, mappedPos.top + offY, linePaint);
                canvas.drawLine(mappedPos.left, mappedPos.bottom, mappedPos.left + offX, mappedPos.bottom, linePaint);
                canvas.drawLine(mappedPos.left, mappedPos.bottom, mappedPos.left, mappedPos.bottom - offY, linePaint);
                canvas.drawLine(mappedPos.right, mappedPos.bottom, mappedPos.right - offX, mappedPos.bottom, linePaint);
                canvas.drawLine(mappedPos.right, mappedPos.bottom, mappedPos.right, mappedPos.bottom - offY, linePaint);
                canvas.drawLine(mappedPos.right, mappedPos.top, mappedPos.right - offX, mappedPos.top, linePaint);
                canvas.drawLine(mappedPos.right, mappedPos.top, mappedPos.right, mappedPos.top + offY, linePaint);

                if (AppConfig.debugLandmarks) {
                    // selected landmarks when debugging
                    FaceOverlay.drawPoint(canvas, face.leftEye, OverlayPainter.paints[6], st);
                    FaceOverlay.drawPoint(canvas, face.rightEye, OverlayPainter.paints[6], st);
                    FaceOverlay.drawPoint(canvas, face.leftEar, OverlayPainter.paints[4], st);
                    FaceOverlay.drawPoint(canvas, face.rightEar, OverlayPainter.paints[4], st);
                    FaceOverlay.drawPoint(canvas, face.mouthLeft, OverlayPainter.paints[6], st);
                    FaceOverlay.drawPoint(canvas, face.mouthRight, OverlayPainter.paints[6], st);
                }

                // Each drawLabel returns the height it used, and that height is added here. This
                // stacks the next label below the previous one.
                int lineX = 0;    // offset lines below face box, offset by line height
                try {
                    // pick text paint
                    Paint textPaint = FaceOverlay.textPaint;
                    if (!AppUtils.isBlank(employId) && AppConfig.showEmployeeId) {
                        textPaint = FaceOverlay.blueTextPaint;
                    }
                    // draw employee id if known
                    if (!AppUtils.isBlank(employId) && AppConfig.showEmployeeId) {
                        lineX += FaceOverlay.drawLabel(canvas, mappedPos, employId, lineX, textPaint);
                    }

                    // draw important warnings
                    if (AppConfig.showFaceMessages) {
                        // Important messages are shown whether or not the face is valid. Other
                        // messages are shown only when it is invalid.
                        for (FaceOverlay.FaceMessage faceMessage: face.messages) {
                            if(faceMessage.important && !AppUtils.isBlank(faceMessage.text)) {
                                lineX += FaceOverlay.drawLabel(canvas, mappedPos, faceMessage.text, lineX, FaceOverlay.fillPaint);
                            }
                        }
                    }

                    // draw warnings
                    if(face.faceValid) {
                        // draw OK if the face is valid
                        if (AppConfig.showFaceMessages && AppState.flavor != 2) {
                            // The lineX offset is not advanced here because nothing is drawn after
                            // "OK". Flavor 2 never shows it.
                            FaceOverlay.drawLabel(canvas, mappedPos, "OK", lineX, FaceOverlay.fillPaint);
                        }
                    }
                    else {
                        // draw remaining warnings
                        if (AppConfig.showFaceMessages) {
                            for (FaceOverlay.FaceMessage faceMessage: face.messages) {
                                if(!faceMessage.important && !AppUtils.isBlank(faceMessage.text)) {
                                    lineX += FaceOverlay.drawLabel(canvas, mappedPos, faceMessage.text, lineX, FaceOverlay.fillPaint);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    // A failure skips the remaining labels for this face only. The box is already
                    // drawn, and the other slots are still processed.
                    AppState.logError("drawFaceConstraints", ex);
                }
            }
        }
    }
}
