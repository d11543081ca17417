/*
 * Guides a user through capturing face templates at a series of target head angles, then saves
 * them for the user named by the "UserId" extra. The camera analyzer calls back into this
 * activity. onFrame keeps a copy of each valid frame in currentBitmap. drawFace runs for each
 * frame: it shades the view outside the face and compares the head angles with the TemplateSet
 * target at currentIndex. If they match, it stores the result and photo and advances; if not, it
 * shows arrows and text telling the user which way to turn. Once the index passes the last target,
 * every entry is checked and each template is sent to TemplateSync.matchUserTemplate.
 */
package com.bridelor.facerecognition.uihelper.template;

import camera.frame.FaceOverlay;
import camera.frame.FaceResult;
import camera.frame.OverlayCallbacks;
import camera.frame.ViewTransform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import app.employee.AppUtils;
import app.employee.Employee;
import app.employee.EmbeddingLoader;
import app.employee.FaceEntry;
import app.employee.LivenessResult;
import app.employee.OverlayPainter;
import app.jaldador.AppState;
import app.jaldador.MultiActionClickListener;
import app.live.ActionClickListener;
import app.sync.TemplateSync;

import com.bridelor.facerecognition.camface.CamFaceAnalyzer;
import com.bridelor.facerecognition.camface.OverlayImageView;

import androidx.appcompat.app.AppCompatActivity;
import app.callback.SaveCallback;
import status.TemplateCheckedRunnable;
import com.google.mlkit.vision.face.Face;
import viewbinding.AddMultipleTemplateBinding;

public class AddMultipleTemplateActivity extends AppCompatActivity implements OverlayCallbacks {
    static public final int DEFAULT_MODE = 0;
    /**
     * Set after the first startCamera in onResume and reset in onCreate, so resuming the same
     * instance does not restart the camera.
     */
    public boolean cameraStarted = false;
    public AddMultipleTemplateBinding binding;
    public CamFaceAnalyzer camera;
    public String userId = null;
    public boolean useFrontCamera = true;

    /**
     * Capture progress shared by drawFace and showStatus; in this class currentIndex is only ever
     * incremented.
     */
    public final TemplateSet templateSet = new TemplateSet();

    public int counter = 0;
    /**
     * Translucent white fill used both to dim everything outside the face box and to draw the
     * guidance bar.
     */
    public final Paint overlayPaint = OverlayPainter.createPaint(Color.argb(100, 255, 255, 255), 1, Paint.Style.FILL);
    private final Paint outlinePaint = OverlayPainter.createPaint(Color.argb(200, 0, 255, 0), 5, Paint.Style.STROKE);
    /**
     * Takes the colour of FaceOverlay.outlinePaint so the angle label matches the overlay outline.
     */
    public final Paint textPaint = OverlayPainter.createPaint(FaceOverlay.outlinePaint.getColor(), 6, Paint.Style.FILL);

    /**
     * The four arrows are built together on the first off-target frame, so a null arrowLeft means
     * none exist yet.
     */
    public Bitmap arrowLeft = null;
    public Bitmap arrowRight = null;
    public Bitmap arrowUp = null;
    public Bitmap arrowDown = null;
    /**
     * Latest valid frame copied by onFrame; drawFace stores it as the photo of the entry being
     * captured.
     */
    public Bitmap currentBitmap = null;

    /**
     * Releases any existing analyzer first and logs a failed release instead of propagating it, so
     * only the newly created analyzer is kept.
     */
    public void startCamera() {
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                AppState.logError("AddPhotoActivity", e);
            }
            camera = null;
        }
        camera = new CamFaceAnalyzer();
        camera.start(this, this, "AddMultipleTemplateActivity", useFrontCamera);
    }

    /**
     * The progress prefix is clamped so that after the last capture (currentIndex 5 with 5
     * entries) it reads "Photo 5/5" rather than "6/5", and a blank message leaves only the prefix.
     * The text is posted to the UI thread, and failures while setting it are ignored.
     */
    final public void showStatus(final String message) {
        int total = templateSet.entries.size();
        int current = Math.min(templateSet.currentIndex + 1, total);
        String prefix = "Photo " + current + "/" + total;
        String statusMessage = prefix;
        if (!AppUtils.isBlank(message)) statusMessage = prefix + " : " + message;
        final String text = statusMessage;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    binding.statusText.setText(text);
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Turns one captured entry into a FaceEntry and hands it to TemplateSync.matchUser with a
     * SaveCallback. A non-blank label is parsed as an integer to find the employee's existing face
     * record, which is updated in place and marked synchronized; a non-integer label makes
     * parseInt throw to the caller. With no record found, a new entry with id -1L carries the same
     * data and angles.
     */
    public void uploadTemplate(Employee employee, TemplateSet.TemplateEntry face) throws Exception {

        byte[] bytes = EmbeddingLoader.floatsToBytes(face.template.embedding);
        byte[] imageData = AppUtils.bitmapToJpegBytes(face.photo);
        FaceEntry entry = null;
        if (!AppUtils.isBlank(face.label)) {
            entry = EmbeddingLoader.findFaceRecord(employee.id, Integer.parseInt(face.label));
            if (entry != null) {
                entry.photo = imageData;
                entry.embeddings = bytes;
                entry.synchronized_ = true;
                entry.xRot = face.template.rotationX;
                entry.yRot = face.template.rotationY;
                entry.zRot = face.template.rotationZ;
            }
        }
        if (entry == null) {
            entry = new FaceEntry(-1L, employee.id, imageData, bytes, null, false, true, face.label, face.template.rotationX, face.template.rotationY, face.template.rotationZ);
        }

        TemplateSync.matchUser(this, employee, entry, "AddMultipleTemplateActivity.updateUserTemplateAndSyncPhoto",new SaveCallback( this,
                entry, employee, 4));
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onError(Exception exception) {
    }

    /**
     * Capture logic only touches the current target while currentIndex is below the entry count,
     * so once every pose is captured, only the shading and the angle label are still drawn.
     */
    @Override
    public void drawFace(Canvas canvas, Face frame, FaceResult face) {
        Rect faceRect = frame != null ? frame.bounds : null;
        if (faceRect != null) {
            ViewTransform transform = binding.overlay.getCoordTransform();
            // Edges are swapped so that left stays below right after the mirrored mapping
            // (shouldDetectFaces returns true). The four rectangles then shade everything outside the
            // face box.
            int left = (int) transform.mapX(faceRect.right);
            int right = (int) transform.mapX(faceRect.left);
            int top = (int) transform.mapY(faceRect.top);
            int bottom = (int) transform.mapY(faceRect.bottom);
            // Four bands: full height left of the face, full height right of it, and above and
            // below it between its edges.
            Rect r1 = new Rect(0, 0, left, canvas.getHeight());
            Rect r2 = new Rect(right, 0, canvas.getWidth(), canvas.getHeight());
            Rect r3 = new Rect(left, 0, right, top);
            Rect r4 = new Rect(left, bottom, right, canvas.getHeight());
            canvas.drawRect(r1, overlayPaint);
            canvas.drawRect(r2, overlayPaint);
            canvas.drawRect(r3, overlayPaint);
            canvas.drawRect(r4, overlayPaint);
        }
        if (templateSet.currentIndex < templateSet.entries.size()) {
            TemplateSet.TemplateEntry face2 = templateSet.entries.get(templateSet.currentIndex);
            if (frame != null) {
                ViewTransform transform = binding.overlay.getCoordTransform();
                // The landmarks read as lmRightEye and lmNose fix the position and size of a
                // guidance bar that moves with the angle error.
                PointF lmRightEye = frame.getLandmark(10).position;
                PointF lmNose = frame.getLandmark(4).position;
                PointF lmMouth = frame.getLandmark(6).position;
                float dx = frame.eulerX - face2.offset.x;
                float dy = frame.eulerY - face2.offset.y;
                float dz = frame.eulerZ - face2.offset.z;
                // distance is half the gap between the two landmarks, and t turns angle error into
                // pixels. With landmarks 60 apart horizontally, distance is 30, t is 1 and width
                // is 20, so an error dy of 15 gives mx = -15, and the bar spans cx - 65 to cx + 35
                // before mapping.
                float distance = (float) Math.sqrt((lmRightEye.x - lmNose.x) * (lmRightEye.x - lmNose.x) + (lmRightEye.y - lmNose.y) * (lmRightEye.y - lmNose.y)) / 2;
                float t = distance / 30;
                float width = Math.abs(lmNose.x - lmRightEye.x) / 3;
                float my = dx * t;
                float mx = -dy * t;
                float cx = (lmNose.x + lmRightEye.x) / 2;
                float cy = (lmNose.y + lmRightEye.y) / 2;
                RectF r1 = new RectF(transform.mapX(cx - distance - width + mx), transform.mapY(cy - width / 2 + my), transform.mapX(cx + distance + width + mx), transform.mapY(cy + width / 2 + my));
                canvas.drawRect(r1, overlayPaint);
            }
            if (frame != null && face != null && face.embedding != null) {
                // Only results whose embedding holds exactly 512 values are used for
                // matching and capture.
                if (face.embedding.length == 512) {
                    // Error per axis against the current target; the z target is always 0 because
                    // Point3D sets z to 0.
                    float dx = frame.eulerX - face2.offset.x;
                    float dy = frame.eulerY - face2.offset.y;
                    float dz = frame.eulerZ - face2.offset.z;
                    // pose is accepted once every axis is within 10 of the target
                    boolean status = Math.abs(dx) < 10 && Math.abs(dy) < 10 && Math.abs(dz) < 10;

                    // On a match, the frame's result and the last copied bitmap are stored before
                    // the index advances. Reaching the entry count starts saving, which runs once,
                    // since later frames fail the index check above.
                    if (status) {
                        if (templateSet.currentIndex < templateSet.entries.size()) {
                            TemplateSet.TemplateEntry entry = templateSet.entries.get(templateSet.currentIndex);
                            entry.template = face;
                            entry.photo = currentBitmap;
                        }
                        templateSet.currentIndex++;
                        if (templateSet.currentIndex >= templateSet.entries.size()) {
                            showStatus("Saving templates please wait...");
                            try {
                                counter = 0;
                                // Saving needs a userId and every entry filled; the first gap
                                // throws, and its message is shown in an error dialog.
                                if (AppUtils.isBlank(userId)) throw new Exception("user is not initialized!");
                                for (int i = 0; i < templateSet.entries.size(); i++) {
                                    TemplateSet.TemplateEntry entry = templateSet.entries.get(i);
                                    if (entry.photo == null || entry.template == null) {
                                        throw new Exception("Photo template (" + i + ") is not filled!");
                                    }
                                }
                                // The employee is loaded through AppState.employeeStore, and each
                                // stored template is checked through matchUserTemplate with its
                                // own TemplateCheckedRunnable.
                                Employee employee = new Employee(AppState.employeeStore.findOrLoad(userId));
                                for (int i = 0; i < templateSet.entries.size(); i++) {
                                    TemplateSync.matchUserTemplate(this, templateSet.entries.get(i).template, employee, "AddMultipleTemplateActivity.initiateSavePhoto", new TemplateCheckedRunnable(10, this));
                                }
                            } catch (Exception e) {
                                AppState.logError("AddMultipleTemplateActivity", e);
                                AppUtils.showMessageDialog(this, "Error:", e.getMessage());
                            }
                        }
                    } else {
                        // The guidance text and arrows follow the signs of the errors. For
                        // example, dy = 15 gives "Turn your face right" with the right arrow, and
                        // adding dx = -12 appends " & Turn your face up" with the up arrow.
                        StringBuilder messageBuilder = new StringBuilder();
                        boolean arrowLeftMode = false, arrowRightMode = false, arrowUpMode = false, arrowDownMode = false;


                        if (Math.abs(dy) >= 10) {
                            if (dy > 0) {
                                messageBuilder.append("Turn your face right");
                                arrowRightMode = true;
                            } else {
                                messageBuilder.append("Turn your face left");
                                arrowLeftMode = true;
                            }

                        }

                        if (Math.abs(dx) >= 10) {
                            boolean mode = dx < 0;
                            // The " & " separator is added only when an earlier instruction is
                            // already in the text.
                            if (messageBuilder.length() > 1)
                                messageBuilder.append(" & ");
                            if (mode) {
                                arrowUpMode = true;
                                messageBuilder.append("Turn your face up");
                            } else {
                                arrowDownMode = true;
                                messageBuilder.append("Turn your face down");
                            }
                        }

                        if (Math.abs(dz) >= 10) {
                            if (messageBuilder.length() > 1)
                                messageBuilder.append(" & ");
                            messageBuilder.append("Don't tilt your head to the side");
                        }
                        try {

                            Rect box = frame.bounds;
                            // Arrows are a third of the canvas width wide and a quarter of it
                            // high, sized once from the first canvas seen. Rotations 0, 90, 180
                            // and 270 go to arrowLeft, arrowUp, arrowRight and arrowDown.
                            int width = canvas.getWidth() / 3;
                            int height = canvas.getWidth() / 4;
                            if (arrowLeft == null) {
                                arrowLeft = AppUtils.createArrowBitmap(FaceOverlay.outlinePaint.getColor(), 90 * 0, width, height);
                                arrowUp = AppUtils.createArrowBitmap(FaceOverlay.outlinePaint.getColor(), 90 * 1, width, height);
                                arrowRight = AppUtils.createArrowBitmap(FaceOverlay.outlinePaint.getColor(), 90 * 2, width, height);
                                arrowDown = AppUtils.createArrowBitmap(FaceOverlay.outlinePaint.getColor(), 90 * 3, width, height);
                            }

                            ViewTransform transform = binding.overlay.getCoordTransform();
                            // Each arrow is centred on the mapped centre of the face box, then
                            // pushed out by a third of the arrow size toward its own side.
                            int left = (int) transform.mapX((box.left + box.right) / 2) - arrowLeft.getWidth() / 2;
                            int top = (int) transform.mapY((box.top + box.bottom) / 2) - arrowLeft.getHeight() / 2;
                            int dw = arrowLeft.getWidth() / 3;
                            int dh = arrowLeft.getHeight() / 3;
                            if (arrowLeftMode) {
                                canvas.drawBitmap(arrowLeft, left - dw, top, FaceOverlay.outlinePaint);
                            }
                            if (arrowDownMode) {
                                canvas.drawBitmap(arrowDown, left, top + dh, FaceOverlay.outlinePaint);
                            }
                            if (arrowRightMode) {
                                canvas.drawBitmap(arrowRight, left + dw, top, FaceOverlay.outlinePaint);
                            }
                            if (arrowUpMode) {
                                canvas.drawBitmap(arrowUp, left, top - dh, FaceOverlay.outlinePaint);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Called on every off-target frame, so the status always reflects the
                        // latest error.
                        showStatus(messageBuilder.toString());

                    }

                }
            }
        }
        // Draws the three head angles, two decimals each, as a label at (0, 300) for every frame
        // with a face, including after capture has ended.
        if (frame != null) {
            try {
                float x = frame.eulerX;
                float y = frame.eulerY;
                float z = frame.eulerZ;
                String text = ("X: " + AppUtils.formatTwoDecimals(x) + "  Y: " + AppUtils.formatTwoDecimals(y) + "  Z: " + AppUtils.formatTwoDecimals(z));
                PointF lmNose = frame.getLandmark(4).position;
                PointF lmRightEye = frame.getLandmark(10).position;
                PointF lmMouth = frame.getLandmark(6).position;
                AppUtils.formatTwoDecimals(lmNose.x);
                AppUtils.formatTwoDecimals(lmNose.y);
                AppUtils.formatTwoDecimals(lmRightEye.x);
                AppUtils.formatTwoDecimals(lmRightEye.y);
                AppUtils.formatTwoDecimals(lmMouth.x);
                AppUtils.formatTwoDecimals(lmMouth.y);
                OverlayPainter.drawLightLabel(canvas, text, 0, 300, textPaint);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Frames are kept only when the overlay marks the face valid. The bitmap is copied into a new
     * mutable ARGB_8888 bitmap, and true is returned only for a kept frame. Errors are logged and
     * shown as a toast.
     */
    @Override
    public boolean onFrame(Face frame, Bitmap bitmap, FaceOverlay overlay) {
        try {
            if (!overlay.faceValid) return false;
            currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            return true;
        } catch (Exception e) {
            AppState.logError("AddMultipleTemplateActivity", e);
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    /**
     * Face results and liveness are not handled here; both callbacks return false.
     */
    @Override
    public boolean onFaceResult(FaceOverlay overlay, LivenessResult liveness, FaceResult faceResult) {
        return false;
    }

    @Override
    public boolean onLiveness(LivenessResult r) {
        return false;
    }

    /**
     * Marks an update as in progress app-wide, reads the target user from the "UserId" extra and
     * gives both buttons listeners with action code 1. Any failure is logged and shown.
     */
    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            cameraStarted = false;
            binding = AddMultipleTemplateBinding.inflate(this.getLayoutInflater());
            setContentView(binding.getRoot());
            binding.overlay.setDrawStatesAndStatistics(false);
            AppState.isUpdateInProgress = true;
            getSupportActionBar().hide();
            userId = getIntent().getStringExtra("UserId");
            binding.buttonPrimary.setOnClickListener(new MultiActionClickListener(1, this));
            binding.buttonSecondary.setOnClickListener(new ActionClickListener(1, this));
            showStatus("Align your face and eyes with the helper lines");
        } catch (Exception e) {
            AppState.logError("AddPhotoActivity", e);
            AppState.showException(this, e);
        }
    }

    /**
     * Clears the cached employee before the base pause, logging a failure instead of propagating
     * it.
     */
    @Override
    public void onPause() {
        try {
            AppState.cacheEmployee(null);
        } catch (Exception e) {
            AppState.logError("AddPhotoActivity", e);
        }
        super.onPause();
    }

    /**
     * The camera starts once per instance, but overlay face updates are turned off and the
     * embedder is initialized on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!cameraStarted) {
                startCamera();
                cameraStarted = true;
            }
            binding.overlay.faceUpdatesEnabled = false;

            AppState.initEmbedder(this);
        } catch (Exception e) {
            AppState.logError("AddPhotoActivity", e);
            AppState.showException(this, e);
        }
    }

    /**
     * Refreshes the overlay's coordinate transform on each check, so drawFace maps points with the
     * current one, and always asks for detection.
     */
    @Override
    public boolean shouldDetectFaces() {
        binding.overlay.updateTransform();
        return true;
    }

    /**
     * Face and liveness checks are off; in this class, capture is decided only by pose matching in
     * drawFace.
     */
    @Override
    public boolean isFaceCheckEnabled() {
        return false;
    }

    @Override
    public boolean isLivenessCheckEnabled() {
        return false;
    }

    @Override
    public boolean isOverlayVisible() {
        return true;
    }


    @Override
    public OverlayImageView getOverlayView() {
        return binding.overlay;
    }

    public int pendingErrors = 0;

    @Override
    public PreviewView getPreviewView() {
        return binding.previewView;
    }
}
