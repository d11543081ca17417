/*
 * Drives the app's SyncManager against a local SyncServer started by
 * ProtocolATest.startServerAndApp, covering the handshake, user and photo commands, INFO,
 * attendance upload and CLEAR LOG. Each test pumps sync() inside await until either handshakeStep
 * reaches 2 or the server has recorded the expected result line; online() and run() wrap those two
 * loops. The tests share static state in AppState, AppConfig and the database, so tearDown stops
 * the server, sets multiplePhotos back to true and resets sync and the app before the next test.
 */
package app.sync;

import static com.bridelor.facerecognition.TestApp.await;
import static app.sync.ProtocolATest.mark;
import static app.sync.ProtocolATest.trans;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.config.AppConfig;
import app.device.protocol.SyncState;
import app.employee.Employee;
import app.employee.FaceEntry;
import app.jaldador.AppState;

import com.bridelor.facerecognition.LiveActivity;
import com.bridelor.facerecognition.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Random;

import server.SyncServer;

/**
 * Protocol B against the stand-in server on a free local port, reached through the app's own
 * sync settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProtocolBTest {
    /**
     * Created again for each test in setUp and stopped in tearDown; the tests read its results and
     * attendance lists.
     */
    SyncServer server;

    @Before
    public void setUp() throws Exception {
        server = ProtocolATest.startServerAndApp(3);
    }

    @After
    public void tearDown() {
        server.stop();
        // The photo test switches multiplePhotos off, so it is put back here; otherwise later
        // tests would run with one photo per user.
        AppConfig.multiplePhotos = true;
        TestApp.resetSync();
        TestApp.stop();
    }

    /** A manager past the handshake; its passes are not held back by the poll interval. */
    static SyncManager online(SyncManager sync) throws InterruptedException {
        // Set before the first sync() call, so the first passes already run; sync() is then
        // repeated inside await until handshakeStep reads 2, since one pass may not finish the
        // handshake.
        sync.syncState.syncCommands.lock.syncInterval = 0;
        await(() -> {
            sync.sync();
            return sync.syncState.handshakeStep == 2;
        });
        return sync;
    }

    /** Queues a command and syncs until its result line reaches the server. */
    String run(SyncManager sync, String command) throws InterruptedException {
        // queue returns the id the server gave the command, and the device's result line starts
        // with ID=<id>&; the trailing & keeps id 5 from matching a result for id 50.
        long id = server.queue(command);
        await(() -> {
            sync.sync();
            return server.results.stream().anyMatch(r -> r.startsWith("ID=" + id + "&"));
        });
        // Scans the results again once await has seen a match, and returns that first matching
        // line.
        return server.results.stream().filter(r -> r.startsWith("ID=" + id + "&")).findFirst().get();
    }

    @Test
    public void handshakeReachesStepTwoAndTheLiveScreenStaysOpen() throws Exception {
        // The activity's own syncManager is used and the test never calls sync(), so the await
        // depends on the live screen running its own passes.
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class).setup();
        LiveActivity live = controller.get();
        SyncState state = live.syncManager.syncState;
        state.syncCommands.lock.syncInterval = 0;
        // Cleared before the wait; the assertion at the end expects it to be true again after the
        // handshake and the resume.
        AppState.isFirstRun = false;

        await(() -> live.shouldDetectFaces() && state.handshakeStep == 2);
        // A pause/resume cycle runs onResume again once the handshake is done; the screen must not
        // finish itself then.
        controller.pause().resume();

        assertFalse(live.isFinishing());
        assertTrue(AppState.isFirstRun);
    }

    @Test
    public void userCommandsChangeTheUsersAndEachResultLineReachesTheServer() throws Exception {
        SyncManager sync = online(new SyncManager());

        // A Pri value of 14 in USERINFO is expected to give the roles of AppConfig.permissions(5);
        // the result line must end with Return=0 and CMD=DATA.
        assertTrue(run(sync, "DATA UPDATE USERINFO PIN=7\tName=Ann\tPri=14\tPasswd=1").endsWith("&Return=0&CMD=DATA\n"));
        Employee ann = AppState.databaseHelper.getUser("7");
        assertEquals("Ann", ann.firstName);
        assertEquals(AppConfig.permissions(5), ann.roles);

        // The INFO result carries a body after the CMD=INFO line, and it must hold both a
        // DeviceName and a UserCount entry.
        String info = run(sync, "INFO");
        assertTrue(info, info.contains("&Return=0&CMD=INFO\nDeviceName=") && info.contains("\nUserCount="));

        assertTrue(run(sync, "DATA DELETE USERINFO PIN=7").endsWith("&Return=0&CMD=DATA\n"));
        assertNull(AppState.databaseHelper.getUser("7"));
    }

    @Test
    public void bioPhotoStoresThePhotoWithTheEmbeddingFoundOnTheDevice() throws Exception {
        // initEmbedder is given a started LiveActivity, and faceEmbedder is only set later, so the
        // test waits for it before sending a photo.
        AppState.initEmbedder(Robolectric.buildActivity(LiveActivity.class).setup().get());
        await(() -> AppState.faceEmbedder != null);
        // A textured face on a plain background, as the detector finds it.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // The fixed seed makes the noisy patch the same on every run; it covers x 60 to 139 and y
        // 50 to 149 of the 200 by 200 white image.
        Random random = new Random(1);
        for (int y = 50; y < 150; y++) {
            for (int x = 60; x < 140; x++) {
                photo.setPixel(x, y, Color.rgb(100 + random.nextInt(100), 80 + random.nextInt(60), 60 + random.nextInt(60)));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        SyncManager sync = online(new SyncManager());

        // The fields are tab-separated; Index 1 is the value the stored photo's gId must read
        // afterwards.
        String result = run(sync, "DATA UPDATE BIOPHOTO PIN=7\tNo=0\tIndex=1\tFileName=1.jpg\tType=9\tContent="
                + Base64.getEncoder().encodeToString(png.toByteArray()));

        assertTrue(result, result.endsWith("&Return=0&CMD=DATA\n"));
        ArrayList<FaceEntry> photos = AppState.databaseHelper.getPhotosByUser("7");
        assertEquals(1, photos.size());
        assertEquals("1", photos.get(0).gId);
        assertTrue(photos.get(0).photo.length > 0);
        // Besides the photo bytes, the stored entry must hold an embeddings array of 512 * 4 =
        // 2048 entries, worked out from the decoded photo.
        assertEquals(512 * 4, photos.get(0).embeddings.length);

        // With one photo a user, a photo with no face fails and the stored one stays.
        AppConfig.multiplePhotos = false;
        // Erasing to white removes the textured patch, so this second photo has no face for the
        // detector.
        photo.eraseColor(Color.WHITE);
        // reset() empties the stream, so the second Base64 payload holds only the blank image and
        // not both PNGs back to back.
        png.reset();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        result = run(sync, "DATA UPDATE BIOPHOTO PIN=7\tNo=0\tIndex=2\tFileName=2.jpg\tType=9\tContent="
                + Base64.getEncoder().encodeToString(png.toByteArray()));
        // The failure shows as Return=7 in the DATA result line, and the photo stored with Index 1
        // is still the user's first.
        assertTrue(result, result.endsWith("&Return=7&CMD=DATA\n"));
        assertEquals("1", AppState.databaseHelper.getPhotosByUser("7").get(0).gId);
    }

    @Test
    public void marksGoUpAsAttLogLinesAndClearLogEmptiesTrans() throws Exception {
        // mark returns the transaction id; the loop keeps syncing until trans(id) reports
        // synchronized_, meaning the upload pass has sent it.
        long id = mark("7");
        SyncManager sync = online(new SyncManager());
        await(() -> {
            sync.sync();
            return trans(id).synchronized_;
        });
        // The server keeps each attendance line as it arrived: PIN, time, then four tab-separated
        // fields added by the device.
        assertEquals("7\t2024-03-05 08:30:00\t255\t105\t1\t1", server.attendance.get(0));

        // A second mark that has not been sent yet; CLEAR LOG must remove it as well, so the
        // transaction query below comes back empty.
        mark("8");
        assertTrue(run(sync, "CLEAR LOG").endsWith("&Return=0&CMD=CLEAR\n"));
        assertTrue(AppState.databaseHelper.getTransactions(null, null, null, true, true, false, 0, 0,
                false, false, false, false, false, false).isEmpty());
    }
}
