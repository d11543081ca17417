/*
 * Captures one photo with its face result for the employee named by the extra, from the live
 * camera or from a gallery picture. The camera analyzer calls back into this activity: onFrame
 * keeps a copy of the latest frame that shows a valid face, and onFaceResult, while a capture is
 * requested, passes that frame and its result to setPhoto. A gallery pick goes through
 * onActivityResult, which runs face recognition over the whole picture and also ends in setPhoto.
 * The photo and faceResult fields are filled only by setPhoto, after its template check passes.
 */
package com.bridelor.facerecognition;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.camera.view.PreviewView;

import app.employee.AppUtils;
import app.employee.LivenessResult;
import app.jaldador.AddPhotoControlListener;
import app.jaldador.AddPhotoSaveListener;
import app.jaldador.AppState;

import androidx.appcompat.app.AppCompatActivity;

import camera.frame.FaceOverlay;
import camera.frame.FaceResult;
import camera.frame.OverlayCallbacks;

import com.bridelor.facerecognition.camface.CamFaceAnalyzer;
import com.bridelor.facerecognition.camface.OverlayImageView;

import com.google.mlkit.vision.face.Face;

import viewbinding.AddPhotoBinding;

import java.io.InputStream;

/**
 * Takes one photo and face template for the employee named by the "UserId" extra. Capture takes
 * the next frame with a valid face and its 512-float template; save hands them to TemplateSync
 * (AddPhotoSaveListener).
 */
public class AddPhotoActivity extends AppCompatActivity implements OverlayCallbacks {
    /**
     * Request code for the gallery pick; onActivityResult ignores results that carry any other
     * code.
     */
    static final int PICK_PHOTO = 1;
    public AddPhotoBinding binding;
    public CamFaceAnalyzer camera;
    public boolean cameraStarted = false;
    public String userId = null;
    public boolean useFrontCamera = true;
    /**
     * While true, the next valid face result becomes the photo; setPhoto clears it once it accepts
     * one.
     */
    public boolean captureRequested = false;
    public Bitmap photo = null;
    public FaceResult faceResult = null;
    /**
     * The latest frame that showed a valid face, as a mutable ARGB_8888 copy, replaced on every
     * such frame.
     */
    public Bitmap currentBitmap = null;

    /** Releases the running analyzer, if any, and starts one with the chosen lens. */
    public void startCamera() {
        // The old analyzer is released before a new one is made; a failing release is only logged,
        // so a new camera still starts.
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                AppState.logError("AddPhotoActivity", e);
            }
            camera = null;
        }
        camera = new CamFaceAnalyzer();
        camera.start(this, this, "AddPhotoActivity", useFrontCamera);
    }

    /** Picks a picture from the gallery; the picture is taken as the face itself (onActivityResult). */
    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a result for another request, or a result with no data ends here with
        // no message.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The stream is closed by try-with-resources, even when decoding or recognition throws.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap picked = BitmapFactory.decodeStream(in);
            // decodeStream gives null for data it cannot read as an image; throwing here sends the
            // user to the error dialog in the catch.
            if (picked == null) {
                throw new Exception("The picture cannot be read!");
            }
            // The whole picture is the face box, held upright.
            setPhoto(picked, AppState.runFaceRecognition(picked, new Rect(0, 0, picked.getWidth(), picked.getHeight()), 0, 0, 0));
        } catch (Exception e) {
            AppState.logError("AddPhotoActivity.selectPhoto", e);
            AppUtils.showMessageDialog(this, "Error:", e.getMessage());
        }
    }

    /** Keeps the photo and its face result when the result holds a template, and shows the photo. */
    public void setPhoto(Bitmap bitmap, FaceResult face) {
        // For example, a valid result whose embedding holds 128 floats is refused: the status asks
        // to try again and any earlier photo stays.
        if (face == null || !face.valid || face.embedding == null || face.embedding.length != 512) {
            showStatus("No face template, try again");
            return;
        }
        photo = bitmap;
        faceResult = face;
        // Clearing the flag stops later face results from replacing the photo just accepted.
        captureRequested = false;
        // Views are set through runOnUiThread, so setPhoto and showStatus can be called from any
        // thread.
        runOnUiThread(() -> binding.photoView.setImageBitmap(bitmap));
        showStatus("Photo taken, press Save");
    }

    public void showStatus(final String message) {
        runOnUiThread(() -> binding.statusText.setText(message));
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            binding = AddPhotoBinding.inflate(getLayoutInflater());
            setContentView(binding.root);
            binding.overlay.setDrawStatesAndStatistics(false);
            getSupportActionBar().hide();
            userId = getIntent().getStringExtra("UserId");
            binding.captureButton.setOnClickListener(new AddPhotoControlListener(this, 0));
            binding.selectButton.setOnClickListener(new AddPhotoControlListener(this, 1));
            binding.closeButton.setOnClickListener(new AddPhotoControlListener(this, 2));
            binding.saveButton.setOnClickListener(new AddPhotoSaveListener(this, 0));
            binding.switchButton.setOnClickListener(new AddPhotoSaveListener(this, 1));
            showStatus("Look at the camera and press Capture");
        } catch (Exception e) {
            AppState.logError("AddPhotoActivity", e);
            AppState.showException(this, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The flag keeps each resume from restarting the analyzer once it has started.
            if (!cameraStarted) {
                startCamera();
                cameraStarted = true;
            }
            binding.overlay.faceUpdatesEnabled = false;
            // Called on every resume; until the embedder has loaded, runFaceRecognition returns
            // null, so an early capture or pick only shows the try-again status.
            AppState.initEmbedder(this);
        } catch (Exception e) {
            AppState.logError("AddPhotoActivity", e);
            AppState.showException(this, e);
        }
    }

    @Override
    public void drawFace(Canvas canvas, Face frame, FaceResult face) {
    }

    /** Keeps a copy of each frame that shows a valid face; it becomes the photo on capture. */
    @Override
    public boolean onFrame(Face frame, Bitmap bitmap, FaceOverlay overlay) {
        try {
            // Without a valid face, the frame is not kept, the previous copy stays, and false is
            // returned.
            if (!overlay.faceValid) return false;
            // The copy is a separate bitmap, so the kept frame does not depend on the one the
            // analyzer passed in.
            currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            return true;
        } catch (Exception e) {
            AppState.logError("AddPhotoActivity", e);
            return false;
        }
    }

    /**
     * After a capture request, the first face result with a template becomes the photo, with the
     * frame it was computed from (onFrame kept it just before).
     */
    @Override
    public boolean onFaceResult(FaceOverlay overlay, LivenessResult liveness, FaceResult face) {
        // currentBitmap stays null until a valid-face frame has arrived, so a capture request
        // waits for one.
        if (captureRequested && face != null && face.valid && currentBitmap != null) {
            setPhoto(currentBitmap, face);
        }
        return false;
    }

    @Override
    public boolean onLiveness(LivenessResult r) {
        return false;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onError(Exception exception) {
        AppState.logError("AddPhotoActivity", exception);
    }

    @Override
    public boolean shouldDetectFaces() {
        // The overlay transform is refreshed each time the analyzer asks, and detection is always
        // requested.
        binding.overlay.updateTransform();
        return true;
    }

    @Override
    public boolean isFaceCheckEnabled() {
        // Face checks and liveness checks are both off for this screen, and onLiveness returns
        // false as well.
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

    @Override
    public PreviewView getPreviewView() {
        return binding.previewView;
    }
}
