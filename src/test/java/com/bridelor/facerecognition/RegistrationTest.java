/*
 * Covers registration against a local SyncServer: a server search that finds nothing or saves the
 * picked user, a single captured photo that is stored, uploaded, recognised and then refused for a
 * second employee, and a five-pose capture. setUp starts the server, points sync at its port,
 * starts the app and sets the camera.frames property to a fresh folder into which
 * TestApp.cameraFrames writes each test's frames. tearDown unbinds the camera, stops the server
 * and clears AppState.isScanning, which saving a photo sets.
 */
package com.bridelor.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.bridelor.facerecognition.TestApp.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.AppConfig;
import app.employee.Employee;
import app.employee.FaceEntry;
import app.jaldador.AppState;

import com.bridelor.facerecognition.uihelper.template.AddMultipleTemplateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Random;

import server.SyncServer;

/**
 * Registering faces with the stand-in server on a free local port and the camera stand-in's
 * frames: a 200x200 white frame with a textured 90x90 face at (55,55).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistrationTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SyncServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and the next line reads back the port that
        // was actually bound.
        server = new SyncServer(0, null);
        TestApp.syncTo(server.http.getAddress().getPort());
        TestApp.start();
        System.setProperty("camera.frames", tmp.newFolder().getPath());
    }

    @After
    public void tearDown() {
        // Unbinding keeps the lens switched to by one test from carrying over into the next.
        androidx.camera.lifecycle.ProcessCameraProvider.sAppInstance.unbindAll();
        server.stop();
        TestApp.resetSync();
        AppState.isScanning = false;
        TestApp.stop();
    }

    static void addEmployee(String id) throws Exception {
        // The employee is active, with the first name "Emp" plus the id, and reloading the store
        // makes it visible to recognition and to the photo screens.
        AppState.databaseHelper.insertUser(new Employee(id, "Emp" + id, null, null, null, null, true, null, null, null, null, null, true));
        AppState.employeeStore.reload();
    }

    /** The face of seed, its near-black 23x23 nose dx,dy px off centre when nose is set. */
    static Bitmap face(int seed, boolean nose, int dx, int dy) {
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        Random random = new Random(seed);
        // The face spans x and y from 55 to 144, a 90x90 square.
        for (int y = 55; y < 145; y++) {
            for (int x = 55; x < 145; x++) {
                // A pixel is dark when it lies within 11 px of (100+dx, 100+dy), giving 23 px per
                // side; with dx 0 the nose covers columns 89 to 111.
                boolean dark = nose && Math.abs(x - 100 - dx) < 12 && Math.abs(y - 100 - dy) < 12;
                // Random values are drawn only for pixels that are not dark, so moving the nose
                // also changes the texture of every pixel after it in the same seed.
                frame.setPixel(x, y, dark ? Color.rgb(10, 10, 10)
                        : Color.rgb(100 + random.nextInt(100), 80 + random.nextInt(60), 60 + random.nextInt(60)));
            }
        }
        return frame;
    }

    /** Opens the photo screen for the employee, switches the camera to the face, captures and saves. */
    AddPhotoActivity captureAndSave(String userId, Bitmap face) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPhotoActivity.class).putExtra("UserId", userId);
        AddPhotoActivity photo = Robolectric.buildActivity(AddPhotoActivity.class, intent).setup().get();
        // The embedder is created asynchronously, and capturing before it exists would yield no
        // template.
        await(() -> AppState.faceEmbedder != null);
        // Forty copies of the face are written before the switch, so the restarted camera reads
        // them.
        TestApp.cameraFrames(tmp, face, 40);
        photo.binding.switchButton.performClick();
        await(() -> androidx.camera.lifecycle.ProcessCameraProvider.sAppInstance.lensFacing == 1); // the back lens
        photo.binding.captureButton.performClick();
        await(() -> photo.photo != null);
        // A template is 512 floats.
        assertEquals(512, photo.faceResult.embedding.length);
        photo.binding.saveButton.performClick();
        // Saving either finishes the activity or shows a refusal dialog, and waiting for either
        // lets callers assert both outcomes.
        await(() -> photo.isFinishing() || ShadowDialog.getLatestDialog() != null);
        return photo;
    }

    @Test
    public void serverSearchListsTheMatchAndSavesThePickedUserOrSaysNotFound() throws Exception {
        // The server holds one user, E77.
        server.addUser("E77", "Ann", "ann@example.com", "Sales", "0", "Day");
        AddUserActivity add = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        add.binding.searchInput.setText("nobody");
        add.binding.searchButton.performClick();
        // "nobody" matches no server user, so an alert with a custom title appears instead of a
        // list.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notFound = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No user found on the server", shadowOf(notFound).getMessage().toString());
        assertEquals("Not found", ((TextView) shadowOf(notFound).getCustomTitleView()).getText().toString());

        // "e7" still lists E77 as the single row, so the search matches part of the id regardless
        // of case.
        add.binding.searchInput.setText("e7");
        add.binding.searchButton.performClick();
        // The list dialog is any dialog other than the earlier not-found alert.
        await(() -> ShadowDialog.getLatestDialog() != notFound);
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.employeesList)).getChildAt(0);
        assertEquals(1, rows.getChildCount());
        // Picking the row saves the server's fields locally, opens the photo screen for E77 and
        // finishes the search screen.
        rows.getChildAt(0).performClick();
        Employee saved = AppState.databaseHelper.getUser("E77");
        assertEquals("Ann", saved.firstName);
        assertEquals("Sales", saved.department);
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(AddPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("E77", next.getStringExtra("UserId"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void capturedPhotoIsStoredSentAndRecognisedAndRefusedForAnotherEmployee() throws Exception {
        addEmployee("7");
        addEmployee("8");
        AddPhotoActivity photo = captureAndSave("7", face(1, false, 0, 0));
        assertTrue(photo.isFinishing());
        ArrayList<FaceEntry> stored = AppState.databaseHelper.getPhotosByUser("7");
        assertEquals(1, stored.size());
        // A single photo is stored with gId "0".
        assertEquals("0", stored.get(0).gId);
        assertTrue(stored.get(0).photo.length > 0);
        // The upload runs asynchronously, so the test waits for the server before reading the
        // first upload line.
        await(() -> server.templates.containsKey("7"));
        assertTrue(server.uploads.get(0).contains("\"sapid\":\"7\""));
        // The live screen reloads its users on isScanning; recognition then knows the face.
        assertTrue(AppState.isScanning);
        AppState.employeeStore.reload();
        // The box matches the face square drawn by face().
        Rect box = new Rect(55, 55, 145, 145);
        assertEquals("7", AppState.runFaceRecognition(photo.photo, box, 0, 0, 0).bestMatch.id);

        // Employee 8 is given the same face as 7, so the template is refused: nothing is stored,
        // there is no second upload and the screen stays open.
        AddPhotoActivity other = captureAndSave("8", face(1, false, 0, 0));
        String error = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(error, error.startsWith("Template is closer to another user Id = 7"));
        assertTrue(AppState.databaseHelper.getPhotosByUser("8").isEmpty());
        assertEquals(1, server.uploads.size());
        assertFalse(other.isFinishing());
    }

    @Test
    public void fivePosesAreSavedForOneEmployeeAndUploaded() throws Exception {
        AppConfig.syncProtocol = 3; // protocol B: matched against the device's users
        addEmployee("7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMultipleTemplateActivity.class).putExtra("UserId", "7");
        AddMultipleTemplateActivity act = Robolectric.buildActivity(AddMultipleTemplateActivity.class, intent).setup().get();
        await(() -> AppState.faceEmbedder != null);
        // The overlay is drawn into this offscreen 200x200 canvas on every poll before the capture
        // index is read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // Nose offsets for the poses (0,0), x +20, x -20, y +20, y -20: 15 px is 20 degrees.
        int[][] noses = {{0, 0}, {0, -15}, {0, 15}, {15, 0}, {-15, 0}};
        // Each pair is {dx, dy} for face(), so x poses move the nose vertically; pose 1, for
        // example, puts it at (100, 85). Each pose writes new frames, presses the primary button
        // and waits until currentIndex reaches pose + 1.
        for (int pose = 0; pose < 5; pose++) {
            TestApp.cameraFrames(tmp, face(1, true, noses[pose][0], noses[pose][1]), 40);
            act.binding.buttonPrimary.performClick(); // the camera switch restarts on the new frames
            // A final copy of the count is needed for the lambda.
            int captured = pose + 1;
            await(() -> {
                act.binding.overlay.draw(canvas);
                return act.templateSet.currentIndex == captured;
            });
        }
        // The screen finishes after the fifth capture.
        await(act::isFinishing);
        ArrayList<FaceEntry> stored = AppState.databaseHelper.getPhotosByUser("7");
        assertEquals(5, stored.size());
        for (FaceEntry entry : stored) {
            // gId holds the pose index, and each entry's stored rotation must lie within 10 of
            // that pose's offset.
            int pose = Integer.parseInt(entry.gId);
            assertEquals(act.templateSet.entries.get(pose).offset.x, entry.xRot, 10f);
            assertEquals(act.templateSet.entries.get(pose).offset.y, entry.yRot, 10f);
            // 512 floats at 4 bytes each give 2048 bytes.
            assertEquals(512 * 4, entry.embeddings.length);
        }
        // The test waits for fifteen upload lines, among them a USER line and the BIOPHOTO line
        // with Index=4 for the fifth pose.
        await(() -> server.templates.containsKey("7") && server.uploads.size() == 15);
        assertTrue(server.uploads.stream().anyMatch(line -> line.startsWith("USER PIN=7\t")));
        assertTrue(server.uploads.stream().anyMatch(line -> line.startsWith("BIOPHOTO PIN=7\tNo=0\tIndex=4\t")));
    }
}
