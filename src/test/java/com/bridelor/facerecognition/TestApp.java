package com.bridelor.facerecognition;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bridelor.facerecognition.communication.BackSyncService;

import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import app.config.AppConfig;
import app.employee.DatabaseHelper;
import app.jaldador.AppState;

/** Setup the test classes share. Static fields outlive Robolectric's per-test app: reset them. */
public final class TestApp {

    /** Drops the last test's database and initializes AppState for this test's app. */
    public static void start() {
        DatabaseHelper.instance = null;
        AppState.initialize(RuntimeEnvironment.getApplication());
    }

    public static void stop() {
        if (DatabaseHelper.instance != null) DatabaseHelper.instance.close();
        DatabaseHelper.instance = null;
    }

    /** Points sync at port on this machine; 0 takes a free port with nothing listening. */
    public static void syncTo(int port) throws Exception {
        if (port == 0) {
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        AppConfig.syncUseIp = true;
        AppConfig.syncIp = "127.0.0.1";
        AppConfig.syncPort = port;
    }

    /** Puts back the sync settings and the flags the sync and camera tests change. */
    public static void resetSync() {
        AppConfig.syncUseHttp = true;
        AppConfig.syncIp = "";
        AppConfig.syncPort = 80;
        AppConfig.syncUseIp = false;
        AppConfig.syncProtocol = 2;
        AppConfig.syncIntervalSeconds = 60;
        AppConfig.syncEnableBackgroundService = false;
        AppState.isFirstRun = true;
        AppState.isReady = false;
        AppState.faceEmbedder = null;
        AppState.syncStateA = null;
        AppState.syncStateB = null;
        BackSyncService.isRunning = false;
        BackSyncService.restartCount = 0;
        System.clearProperty("camera.frames");
    }

    /**
     * Runs the main looper, where replies and face results are posted, until done is true once
     * (asked once a turn, as it may sync or draw), for at most 60 s.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("still waiting after 60 s", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for millis. */
    public static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Makes count copies of frame the camera stand-in's next frames. */
    public static void cameraFrames(TemporaryFolder tmp, Bitmap frame, int count) throws Exception {
        File dir = tmp.newFolder();
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("f%04d.png", i)))) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.setProperty("camera.frames", dir.getPath());
    }
}
