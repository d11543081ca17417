package com.bridelor.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.bridelor.facerecognition.TestApp.await;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.Image;
import android.view.View;

import androidx.camera.core.ImageProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Random;

import app.camera.util.ImageBufferPool;
import app.config.AppConfig;
import app.employee.AppUtils;
import app.employee.EmbeddingLoader;
import app.employee.Employee;
import app.employee.FaceEntry;
import app.jaldador.AppState;
import app.sync.FaceDetector;
import camera.frame.ImageConverter;
import com.bridelor.facerecognition.camface.OverlayImageView;

/**
 * Camera frames through the live screen: face, liveness, embedding, match, Trans row, overlay and
 * check-in panel. Each test starts behind the licence check, as its licensed branch of onResume
 * does: startCamera() and AppState.initEmbedder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveRecognitionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private LiveActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        AppConfig.skipGroupCheck = true;
        TestApp.syncTo(0);
        AppState.initEmbedder(activity);
        await(() -> AppState.faceEmbedder != null);
    }

    @After
    public void tearDown() {
        if (activity.cameraHelper != null) activity.cameraHelper.release();
        AppConfig.skipGroupCheck = false;
        TestApp.resetSync();
        TestApp.stop();
    }

    /** Landscape (rotation 1) so the overlay's mapping takes the stand-in's upright frames as they are. */
    @Test
    @Config(qualifiers = "land")
    public void enrolledFaceIsMarkedOnceWithinTheWindow() throws Exception {
        enrol("E1", 1);
        startCamera(face(1), 20);
        await(() -> middleText().startsWith("Your attendance is marked"));
        int percent;
        try (Cursor c = trans()) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("E1", c.getString(0));
            percent = c.getInt(1);
            assertTrue(percent >= 50 && percent <= 99);
        }
        // The overlay labels the face and frames it where the mirrored, fitted preview shows it.
        // Each frame's housekeeping (shouldDetectFaces) expires the previous frame's box, so it may show
        // only once the frames stop.
        OverlayImageView overlay = activity.binding.overlayImage;
        int w = overlay.getWidth(), h = overlay.getHeight();
        float fit = Math.min(w / 200f, h / 100f);
        float right = w - (w - 200 * fit) / 2 - 10 * fit, bottom = (h - 100 * fit) / 2 + 90 * fit;
        Bitmap drawn = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        await(() -> {
            drawn.eraseColor(Color.TRANSPARENT);
            overlay.draw(new Canvas(drawn));
            return ("Ann: " + percent + "%").equals(overlay.faceTracker.slots[0].label)
                    && drawnNear(drawn, right, bottom) && drawnNear(drawn, right - 80 * fit, bottom);
        });

        stallCamera();
        startCamera(face(1), 30);
        await(() -> middleText().matches("You are marked before \\d+ seconds"));
        try (Cursor c = trans()) {
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void unknownFaceIsNotRegistered() throws Exception {
        enrol("E1", 1);
        startCamera(face(2), 100);
        TestApp.runFor(1000);
        stallCamera();
        await(() -> topText().equals("You are not registered."));
        try (Cursor c = trans()) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void noEmployeesIsReported() throws Exception {
        startCamera(face(1), 50);
        await(() -> topText().equals("No users are registered"));
    }

    @Test
    public void deviceWithoutGroupMarksNobody() throws Exception {
        AppConfig.skipGroupCheck = false;
        enrol("E1", 1);
        startCamera(face(1), 30);
        await(() -> topText().equals("Device has no assigned group"));
        assertEquals("Please contact your supervisor or BU HR", middleText());
        try (Cursor c = trans()) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void frameWithoutFaceRecordsNothing() throws Exception {
        enrol("E1", 1);
        Bitmap empty = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        empty.eraseColor(Color.WHITE);
        startCamera(empty, 10);
        await(() -> activity.cameraHelper.detectBuffer.converter.bitmap != null);
        TestApp.runFor(1000);
        try (Cursor c = trans()) {
            assertEquals(0, c.getCount());
        }
        assertEquals(View.INVISIBLE, activity.binding.statusLayout.getVisibility());
    }

    /** A JPEG frame is decoded, rotated and mirrored; a frame without a capture result is not pooled but closed. */
    @Test
    public void jpegFrameIsConvertedAndFrameWithoutCaptureResultIsClosed() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        face(1).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ImageConverter converter = new ImageConverter();
        converter.convert(new ImageProxy(jpegImage(jpeg.toByteArray()), 90, () -> { }));
        assertEquals(100, converter.bitmap.getWidth());
        assertEquals(200, converter.bitmap.getHeight());

        boolean[] closed = {false};
        new ImageBufferPool(null).enqueueOrClose(new ImageProxy(new ImageProxy.Frame(face(1), 0), 0, () -> closed[0] = true));
        assertTrue(closed[0]);
    }

    /** A camera image in JPEG format: a single plane that holds the compressed bytes. */
    private static Image jpegImage(byte[] data) {
        Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return 0; }
            @Override public int getPixelStride() { return 0; }
            @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(data); }
        };
        return new Image() {
            @Override public int getFormat() { return ImageFormat.JPEG; }
            @Override public int getWidth() { return 200; }
            @Override public int getHeight() { return 100; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() { return new Plane[] {plane}; }
            @Override public void close() { }
        };
    }

    /** Adds the employee, then stores the template the app computes from the face's photo. */
    private void enrol(String id, int seed) throws Exception {
        Employee employee = new Employee();
        employee.id = id;
        employee.firstName = "Ann";
        employee.active = true;
        AppState.databaseHelper.insertUser(employee);
        AppState.employeeStore.reload();
        Bitmap photo = face(seed);
        FaceDetector detector = new FaceDetector(photo);
        await(() -> detector.done);
        float[] template = detector.faces.get(0).embedding;
        AppState.databaseHelper.insertPhoto(new FaceEntry(-1L, id, AppUtils.bitmapToJpegBytes(photo),
                EmbeddingLoader.floatsToBytes(template), null, false, true, null, 0f, 0f, 0f));
        AppState.employeeStore.reload();
    }

    /** Makes count copies of frame the camera's frames and starts the camera on them. */
    private void startCamera(Bitmap frame, int count) throws Exception {
        TestApp.cameraFrames(tmp, frame, count);
        activity.startCamera();
    }

    /**
     * A white 200x100 frame with a textured 80x80 "face" at (10,10), off centre so that the
     * mirrored frame has it elsewhere: 2-pixel blocks of random colour, a different face per seed.
     */
    private static Bitmap face(int seed) {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Random random = new Random(seed);
        for (int y = 10; y < 90; y += 2) {
            for (int x = 10; x < 90; x += 2) {
                int colour = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
                for (int i = 0; i < 4; i++) bitmap.setPixel(x + i % 2, y + i / 2, colour);
            }
        }
        return bitmap;
    }

    /**
     * Face detection reports on the main thread, so holding it for 3 s holds the camera: the
     * check-in panel's 2 s and the decision window pass without using up frames.
     */
    private static void stallCamera() throws InterruptedException {
        Thread.sleep(3000);
    }

    private static boolean drawnNear(Bitmap bitmap, float x, float y) {
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int px = (int) x + dx, py = (int) y + dy;
                if (px >= 0 && py >= 0 && px < bitmap.getWidth() && py < bitmap.getHeight()
                        && Color.alpha(bitmap.getPixel(px, py)) > 0) return true;
            }
        }
        return false;
    }

    private Cursor trans() {
        return AppState.databaseHelper.getReadableDatabase().rawQuery("SELECT UserId, Confidence FROM Trans", null);
    }

    private String topText() {
        return activity.binding.topLabel.getText().toString();
    }

    private String middleText() {
        return activity.binding.middleLabel.getText().toString();
    }
}
