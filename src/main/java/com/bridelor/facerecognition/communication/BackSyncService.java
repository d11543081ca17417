/*
 * Runs sync work as a foreground service. Each start command posts a high-importance notification,
 * hands one SyncManager.sync call to a fresh single-thread executor, and on the first start
 * launches a long-lived thread around a DispatchRunnable that receives this service. Two flags
 * carry state: the static isRunning and the per-instance stopped. onStartCommand clears stopped;
 * onDestroy sets stopped and clears isRunning. Binding returns an empty LocalBinder.
 */
package com.bridelor.facerecognition.communication;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.activity.DispatchRunnable;

import com.bridelor.facerecognition.R;

import app.jaldador.AppState;

import app.config.AppConfig;

import app.sync.SyncManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.core.app.NotificationCompat;

/**
 * Foreground service that runs one sync pass on a background thread for each start command, and
 * keeps syncing while no activity is in front.
 */
public class BackSyncService extends Service {

    /**
     * Static, so it is shared across the process and outlives any one service instance; this class
     * only ever sets it to false, in onDestroy.
     */
    public static boolean isRunning = false;
    public static int restartCount = 0;
    /**
     * The loop thread is given this service, so this public flag is visible to it between starts
     * and destruction.
     */
    public boolean stopped = false;
    // The loop of DispatchRunnable kind 23, started once per service
    public Thread loop = null;

    /**
     * One SyncManager per service instance, shared by every sync pass that any start command
     * submits.
     */
    public final SyncManager syncManager = new SyncManager();

    public final void startForegroundNotification() {
        String CHANNEL_ID = "BioFaceServiceChannel";

        // NotificationChannel needs API 26 or later. createNotificationChannel with an id that
        // already exists does not recreate the channel, so this can run on every start command.
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "BiofaceChannel",
                NotificationManager.IMPORTANCE_HIGH
        );
        channel.setDescription("Bioface channel for foreground service notification");
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        // Title and text both use the same configured string, trimmed by limitCharSequenceLength
        // to the builder's length cap.
        builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(AppConfig.serviceNotificationText);
        builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(AppConfig.serviceNotificationText);
        builder.mNotification.icon = R.drawable.face_recognition_2;
        // Posting with the fixed id 2001 on each start replaces the earlier notification instead
        // of adding another.
        startForeground(2001, builder.build());
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {

            startForegroundNotification();
            this.stopped = false;

            // Each start gets a new executor. Calling shutdown right after execute lets the queued
            // sync finish and then ends the worker thread. Overlapping starts can therefore run
            // sync passes at the same time on separate threads, all sharing syncManager.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(syncManager::sync);
            executorService.shutdown();
            // The null check keeps one loop thread per service instance, however often
            // onStartCommand runs. loop is never reset to null here, so a second thread appears
            // only with a new instance.
            if (this.loop == null) {
                this.loop = new Thread(new DispatchRunnable(23, this));
                this.loop.start();
            }

        } catch (Exception ex) {
            // Any failure, including one in notification setup, is logged and swallowed, so the
            // method still returns its start mode.
            AppState.logError("BackSyncService.onStartCommand", ex);
        }

        // Don't restart when terminated.
        return START_NOT_STICKY;
    }

    public final LocalBinder binder = new LocalBinder();

    @Override
    public final void onDestroy() {
        this.stopped = true;
        // Lets LiveActivity start the service again.
        isRunning = false;
        super.onDestroy();
    }

    /**
     * Has no members, so a bound client receives only a plain IBinder with nothing to call.
     */
    public final class LocalBinder extends Binder {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }
}
