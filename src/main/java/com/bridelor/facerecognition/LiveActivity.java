/*
 * Runs the live face-recognition screen: a camera analyzer feeds frames back through the
 * OverlayCallbacks methods, and helper objects created in onCreate handle decisions, location,
 * status bar, screen saver, check-in panel and cleanup. Per frame, shouldDetectFaces gates
 * detection, onFrame passes the overlay to the view and returns whether the face is valid,
 * onLiveness scores liveness and counts failures, onFaceResult hands the result to LiveLogic, and
 * drawFace paints histograms and debug text. Static AppState flags link it to other screens:
 * isReady finishes this activity, isUpdateInProgress triggers a camera start on resume, and
 * isScanning or isLoading request data refills.
 */
package com.bridelor.facerecognition;

import androidx.appcompat.app.AppCompatActivity;
import camera.frame.ChannelHistogram;
import camera.frame.FaceOverlay;
import camera.frame.FaceResult;
import camera.frame.OverlayCallbacks;
import camera.frame.RgbHistogram;

import app.employee.AppUtils;
import app.employee.LivenessDetector;
import app.employee.LivenessResult;
import app.employee.OverlayPainter;

import app.command.AddAttendanceRequest;
import app.crashlog.CrashHandler;
import app.jaldador.AppState;
import app.sync.SyncManager;

import app.live.AdminLoginDialog;
import app.live.LiveCheckInDialog;
import app.live.LiveCleanupTask;
import app.live.LiveContextMenuHelper;
import app.live.LiveLocationHelper;
import app.live.LiveLogic;
import app.live.LiveSelectDialog;
import app.live.LiveStatusBar;
import app.live.LogTextBuilder;
import app.live.LoginCallback;
import app.live.PermissionRequester;

import viewbinding.LiveActivityBinding;

import app.config.AppConfig;

import com.google.mlkit.vision.face.Face;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import com.bridelor.facerecognition.camface.CamFaceAnalyzer;
import com.bridelor.facerecognition.camface.OverlayImageView;
import com.bridelor.facerecognition.communication.BackSyncService;
import com.bridelor.facerecognition.crashreport.ApplicationClass;
import com.bridelor.facerecognition.uihelper.ScreenSaverController;
import com.bridelor.facerecognition.uihelper.ScreenSaverImageView;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;

/**
 * Live recognition screen. Camera frames arrive through the OverlayCallbacks methods below.
 * shouldDetectFaces also does housekeeping on each call: refills, sync, screen saver and timers.
 */
public class LiveActivity extends AppCompatActivity implements OverlayCallbacks {

    //region Components
    public int textSize = 12;
    /**
     * Holds the decision logic, the failedLivenessCount that onLiveness updates and the debugger
     * text that drawFace paints.
     */
    public LiveLogic liveLogic = null;
    public LiveContextMenuHelper contextMenuHelper;
    public ScreenSaverController screenSaver;
    public LiveStatusBar statusBar;
    public LiveCheckInDialog checkInDialog = null;
    /**
     * warningCleanup (type 1) and dataCleanup (type 0) share a class; shouldDetectFaces calls
     * cleanOldData on both, the warning one only while the saver is off, and onLiveness stamps
     * warningCleanup.lastCleanup when it shows the indicator.
     */
    public LiveCleanupTask warningCleanup = null;
    public LiveCleanupTask dataCleanup;
    public SyncManager syncManager = null;
    public LiveLocationHelper locationHelper;
    public LiveActivityBinding binding;
    public CamFaceAnalyzer cameraHelper;
    //endregion

    //region Util Methods

    public final String getLocationStatus() {
        // Builds a diagnostic text from an optional disabled note and the permission state,
        // followed by the helper's last GPS status wrapped in "Last GPS results{" and "}".
        String status = "";
        {
            if (!AppConfig.locationEnabled) {
                status = "Location check disabled. ";
            }

            if (locationHelper.permissionGranted) {
                status = androidx.activity.ActivityUtils.concatStrings(status, "Location permission granted. ");
            } else {
                status = androidx.activity.ActivityUtils.concatStrings(status, "Location permission denied. ");
            }

            StringBuilder builder = new StringBuilder().append(status).append("Last GPS results{");
            String lastResults;
            synchronized (locationHelper.lock) {
                // The copy is taken while holding lock, and only the copy is used after the
                // lock is released.
                lastResults = new String(locationHelper.lastStatus);
            }
            return androidx.activity.ActivityUtils.appendTwoStrings(builder, lastResults, "}");
        }
    }


    //region Lifecycle Methods

    public final void startCamera()
    {
        // Any earlier analyzer is released before its replacement is made; a release failure is
        // logged and the old reference is dropped anyway.
        if (cameraHelper != null) {
            try {
                cameraHelper.release();
            } catch (Exception e) {
                AppState.logError("AddPhotoActivity", e);
            }
            cameraHelper = null;
        }
        cameraHelper = new CamFaceAnalyzer();

        cameraHelper.start(this, this, "LiveActivity",AppConfig.frontCamera);
    }

    @Override
    public final void onReset() {
    }





    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // A set isReady flag is consumed here: it is cleared and the activity finishes before
            // any setup, and onResume repeats the same check.
            if (AppState.isReady) {
                AppState.isReady = false;
                finish();
                return;
            }
            // Setting isUpdateInProgress makes the first licensed onResume start the camera.
            AppState.isUpdateInProgress = true;

            AppState.initialize(getApplicationContext());

            //CrashHandler register
            if (ApplicationClass.crashLogger == null) {
                // The handler is kept in a static field, so it is registered once per process even
                // when the activity is created again.
                ApplicationClass.crashLogger = new CrashHandler(this);
                Thread.setDefaultUncaughtExceptionHandler(ApplicationClass.crashLogger);
            }

            binding = LiveActivityBinding.inflate(getLayoutInflater());
            setContentView(binding.rootLayout);

            //keep screen on
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            //helpers container
            syncManager = new SyncManager();
            statusBar = new LiveStatusBar(this);
            screenSaver = new ScreenSaverController(this);
            checkInDialog = new LiveCheckInDialog(this);
            new LiveSelectDialog(this);
            getSupportActionBar().hide();
            PermissionRequester.requestAppPermissions(this);

            //load some properties
            {
                textSize = getResources().getDimensionPixelSize(R.dimen.myFontSize);
            }

            //object instantiators
            {
                locationHelper = new LiveLocationHelper(this);
                contextMenuHelper = new LiveContextMenuHelper(this);
                liveLogic = new LiveLogic(this);
                warningCleanup = new LiveCleanupTask(this, 1);
                dataCleanup = new LiveCleanupTask(this, 0);
            }

            //setup listeners
            {
                // Touches on the overlay reset the idle timer and return false, so the event is
                // not consumed here.
                binding.overlayImage.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        try {
                            screenSaver.resetIdle();
                        } catch (Exception ex) {
                            AppState.logError("LiveActivity", ex);
                        }
                        return false;
                    }
                });

                //to handle preview clicks for screen saver
                binding.preview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        screenSaver.resetIdle();
                    }
                });
            }
        } catch (Exception e) {
            AppState.logError(LiveActivity.class.getName(), e);
            AppState.showException(this, e);
        }
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo data) {
        // The item ids 1 to 6 set here are the ones onContextItemSelected dispatches on.
        super.onCreateContextMenu(menu, view, data);
        menu.add(0, 1, 0, "Reset color hist");
        menu.add(0, 2, 0, "Reset liveness hist");
        menu.add(0, 3, 0, "Login");
        menu.add(0, 4, 0, "Uncaught Exception");
        menu.add(0, 5, 0, "Switch Preview on off");
        menu.add(0, 6, 0, "send big packet");
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        LiveContextMenuHelper menuHelper = contextMenuHelper;
        // The histograms exist only while histogramEnabled is set, as in onResume and drawFace.
        if (item.getItemId() == 1 && AppConfig.histogramEnabled) {
            RgbHistogram colorHist = LivenessDetector.livenessStats;
            // The red array's length bounds all three resets, so the three channel arrays are
            // taken to be the same length.
            for (int i = 0; i < colorHist.redCounts.length; i++) {
                colorHist.redCounts[i] = 0;
                colorHist.greenCounts[i] = 0;
                colorHist.blueCounts[i] = 0;
            }
        }
        int itemId = item.getItemId();
        // The rest of the handler goes through the helper's activity field; items 2 and 5 reach
        // the camera analyzer that way.
        LiveActivity activity = menuHelper.activity;
        if (itemId == 2 && AppConfig.histogramEnabled) {
            ChannelHistogram livenessHist = activity.cameraHelper.histogram;
            for (int i = 0; i < livenessHist.spoofCounts.length; i++) {
                livenessHist.spoofCounts[i] = 0;
                livenessHist.liveCounts[i] = 0;
            }
        }
        if (item.getItemId() == 3) {
            try {
                AdminLoginDialog.requireLogin(activity, new LoginCallback(), 1);
            } catch (Exception ex) {
                AppState.logError("LiveContextMenu", ex);
                AppState.showException(activity, ex);
            }
        }
        if (item.getItemId() == 4) {
            // deliberately throws to test the crash handler
            int crash = 0 / 0;
        }
        if (item.getItemId() == 5) {
            boolean previewEnabled = activity.cameraHelper.previewBound;
            // A null surface provider detaches the preview output and the view's provider attaches
            // it again; previewBound records the current state, so true leads to null and false
            // leads back to the view's provider.
            activity.cameraHelper.preview.setSurfaceProvider(previewEnabled ? null : activity.cameraHelper.previewView.getSurfaceProvider());
            activity.cameraHelper.previewBound = !previewEnabled;
        }
        if (item.getItemId() == 6) {
            try {
                // Only protocol 2 allows the test; any other value throws, and the catch below
                // only logs it.
                if (AppConfig.syncProtocol != 2) {
                    throw new Exception("Big packet test is done only for protocol type A");
                }
                ArrayList records = AppState.databaseHelper.getTransactions(null, null, null, true, true, true, 100, 0, false, false, false, false,
                        false, false);
                AddAttendanceRequest.syncRecords(records);
                AddAttendanceRequest.syncRecords(records);
            } catch (Exception ex) {
                AppState.logError("Send big packet", ex);
            }
        }
        // Returning true marks the selection handled for every item, including ids not listed
        // above.
        return true;
    }


    @Override
    public final void onDestroy() {

        try {
            // Log-file write failures are ignored so destruction always reaches super.onDestroy.
            CrashHandler.writeLogFile();
        } catch (Exception e) {
        }
        super.onDestroy();

    }

    @Override
    public final void onPause() {
        try {
            if (cameraHelper != null)
            {
                // The analyzer is marked closed, not released; onResume clears the flag, and
                // startCamera makes a new analyzer only while isUpdateInProgress is set.
                cameraHelper.closed = true;
             }
             if (locationHelper != null) {
                try {
                    // Location updates stop on pause and start again in onResume.
                    locationHelper.stopLocationUpdates();
                } catch (Exception ex) {
                    AppState.logError("LiveActivity", ex);
                    Toast.makeText(locationHelper.activity, "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            AppState.logError("LiveActivity", ex);
            AppState.showException(this, ex);
        }

        try {
            CrashHandler.writeLogFile();
        } catch (Exception e) {
        }
        // super.onPause runs last, after the helpers are stopped and the log is written, and any
        // exception from it is swallowed.
        try {
            super.onPause();
        } catch (Exception ee) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppState.isReady) {
            AppState.isReady = false;
            finish();
            return;
        }

        try {
            //is activated check----------------------------------
            if (AppConfig.isLicensed()) {
                if (AppState.isUpdateInProgress) {
                    // The camera is started only while an update is flagged, as onCreate sets it;
                    // clearing the flag afterwards makes later resumes reuse the existing
                    // analyzer.
                    startCamera();
                    AppState.isUpdateInProgress = false;
                }

                // cameraHelper must already exist here, from this or an earlier startCamera call;
                // otherwise the exception reaches the catch below.
                cameraHelper.closed = false;

                // Color histogram counts restart from zero on each licensed resume when histograms
                // are enabled.
                if (AppConfig.histogramEnabled) {
                    RgbHistogram colorHist = LivenessDetector.livenessStats;
                    for (int i = 0; i < colorHist.redCounts.length; i++) {
                        colorHist.redCounts[i] = 0;
                        colorHist.greenCounts[i] = 0;
                        colorHist.blueCounts[i] = 0;
                    }
                }
                locationHelper.startLocationUpdates();
                // Resetting idle on resume keeps the screen saver from starting at once after
                // returning.
                screenSaver.resetIdle();
                AppState.initEmbedder(this);
            } else {
                //go to activation activity
                Intent i = new Intent(this, ActivationActivity.class);
                startActivity(i);
            }
        } catch (Exception ex) {
            AppState.logError("LiveActivity", ex);
            AppState.showException(this, ex);
        }
    }

    //endregion

    // Global values
    public int faceLoginMode;
    public boolean faceLoginRequested;

    public AdminLoginDialog.LoginCallback faceLoginCallback;




    @Override
    public final boolean onFrame(Face detectedFace, Bitmap bitmap, FaceOverlay overlayFace) {
        Thread thread = Thread.currentThread();
        String name = thread.getName();
        // Each frame that reaches this callback counts as activity, so the screen saver stays off
        // while faces keep arriving.
        screenSaver.resetIdle();

        liveLogic.activity.binding.overlayImage.setFace(overlayFace);

        // The returned flag is the overlay's faceValid value as computed before this callback.
        return overlayFace.faceValid;
    }

    @Override
    public final boolean onFaceResult(FaceOverlay faceOverlay, LivenessResult liveness, FaceResult face) {

        try {
            // Checked exceptions from decide are rethrown unchecked, so true is returned only
            // after a decision completes.
            liveLogic.decide(faceOverlay, liveness, face);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        return true;
    }

    @Override
    public final void drawFace(Canvas canvas, Face detectedFace, FaceResult face) {
        // A null canvas returns before any measuring or drawing.
        if (canvas == null) {
            return;
        }
        try
        {
            // Thumbnails are limited to three quarters of the overlay width, for example 600
            // pixels on an 800-pixel overlay.
            int maxWidth = binding.overlayImage.getWidth() * 3 / 4;
            int histSpace;
            if (AppConfig.histogramEnabled) {
                // The value returned by the first drawThumbnail call is passed as the second
                // call's offset, and histSpace adds both returns.
                int offsetA = 0 + OverlayPainter.drawThumbnail(canvas, LivenessDetector.livenessStats.renderHistogram(), maxWidth, 0, "Color Hist", 2, textSize);
                histSpace = offsetA + OverlayPainter.drawThumbnail(canvas, cameraHelper.histogram.renderHistogram(), maxWidth, offsetA, "Liveness Score Hist", 2.0f, textSize);

            } else {
                // Without histograms one text line is reserved: with textSize 12, histSpace is 22
                // here and 44 after the next step.
                histSpace = 10 + textSize;
            }
            LogTextBuilder tb = liveLogic.debugger;
            histSpace = histSpace + 10 + textSize;
            // Nothing more is drawn when the debugger has no paint or only blank text.
            if (tb.paint == null || AppUtils.isBlank(tb.text)) {
                return;
            }

            {
                tb.paint.setTextSize(textSize);
                Rect bounds = new Rect();
                tb.paint.getTextBounds(tb.text, 0, tb.text.length(), bounds);
                int overlayWidth = binding.overlayImage.getWidth();
                int availableWidth = overlayWidth - 10;
                int textWidth = bounds.width();
                // The text is right-aligned with a 10-pixel margin: on an 800-pixel overlay with
                // text 200 pixels wide, x is 590.
                int x = availableWidth - textWidth;
                // The label is drawn only when showBottomLabel is set, at y equal to histSpace,
                // below the reserved histogram space.
                if (AppConfig.showBottomLabel) {
                    String text = tb.text;
                    int y = histSpace;
                    OverlayPainter.drawLightLabel(canvas, text, x, y, tb.paint);

                }
            }

        } catch (Exception ex) {
            AppState.logError("LiveActivity", ex);
            AppState.showException(this, ex);
        }


    }

    @Override
    public final void onError(Exception ex) {
        // Detection errors are only logged; no message is shown to the user.
        AppState.logError("LiveLogic.faceDetectionError", ex);
    }

    @Override
    public final boolean onLiveness(LivenessResult liveness) {
        Thread thread = Thread.currentThread();
        String name = thread.getName();

        LiveLogic logic = liveLogic;
        boolean isLive;
        // Unless matchIgnoreLive is set, a frame passes only when flagged live and its confidence
        // is strictly above matchMinLiveScore, so a confidence equal to the minimum fails.
        if (!AppConfig.matchIgnoreLive) {
            isLive = liveness.live && liveness.confidence > AppConfig.matchMinLiveScore;
        } else {
            // Ignoring liveness makes every frame pass, so each call also resets the failure
            // count.
            isLive = true;
        }
        // count consecutive failed frames and show the warning once the limit is reached
        if (!isLive) {
            // The pre-increment means the warning appears on the frame where the count reaches the
            // limit. For example, with a limit of 3 it appears on the third consecutive failure.
            // Every further failure refreshes the indicator's lastCleanup, and one live frame resets
            // the count to 0.
            if (++logic.failedLivenessCount >= AppConfig.maxFailedLivenessFrames) {
                LiveCleanupTask warningCleanup = logic.activity.warningCleanup;
                warningCleanup.lastCleanup = new Date();
                warningCleanup.activity.binding.indicator.setVisibility(View.VISIBLE);
            }
        } else {
            logic.failedLivenessCount = 0;
        }
        return isLive;
    }

    @Override
    public final PreviewView getPreviewView() {
        return binding.preview;
    }

    @Override
    public final OverlayImageView getOverlayView() {
        return binding.overlayImage;
    }

    @Override
    public final boolean isOverlayVisible() {
        // The overlay is reported hidden while the screen saver is active.
        return !screenSaver.saverActive;
    }

    @Override public final boolean isLivenessCheckEnabled()  { return true; }
    @Override public final boolean isFaceCheckEnabled() { return true; }
    @Override public final boolean shouldDetectFaces() {
        {
            try {
                // While the service is not running, each call increments restartCount until it
                // reaches 2, and the next call sets isRunning and starts the service. Starting
                // from 0, calls one and two increment and call three starts it.
                if (BackSyncService.isRunning != true) {
                    //add restart count
                    if (BackSyncService.restartCount < 2) {
                        BackSyncService.restartCount++;
                    } else {
                        BackSyncService.isRunning = true;
                        Intent backService = new Intent(this, BackSyncService.class);
                        this.startService(backService);
                    }
                }
            } catch (Exception ex) {
                AppState.logError("BackSyncService.doStart", ex);
            }

            Thread thread = Thread.currentThread();
            String name = thread.getName();
            //refill users and locations when flagged
            {
                // When either refill flag is set, the flag is cleared before its reload and the
                // method returns false, so this frame skips detection. If a reload throws,
                // refillUser is reset and the call goes on to sync and housekeeping; a flag
                // cleared before the failure is not retried.
                boolean refillUser = false;
                try {
                    if (AppState.isScanning || AppState.isLoading) {
                        refillUser = true;
                    }

                    if (AppState.isScanning) {
                        AppState.logDebug("handleRefills", "Users");
                        AppState.isScanning = false;
                        AppState.employeeStore.reload();
                    }
                    if (AppState.isLoading) {
                        //Refresh locations
                        AppState.logDebug("handleRefills", "locations");
                        AppState.isLoading = false;
                        AppState.locationAndDeviceInfo.fillDeviceInfo();
                    }
                } catch (Exception ex) {
                    AppState.logError("handleRefills", ex);
                    refillUser = false;
                }
                if (refillUser) {
                    return false;
                }
            }

            //sync records
            syncManager.sync();

            //screen saver
            if (AppConfig.screenSaverEnabled) {
                // While the saver shows, its two images move once at least 2 seconds have passed:
                // positions are randomized, separated by avoidOverlap, copied into the saver view
                // and redrawn. Otherwise the saver turns on once idle time is strictly greater
                // than screenSavorTime, and the view change is posted through runOnUiThread.
                try {
                    if (screenSaver.saverActive) {
                        Date aDate = new Date();
                        int itc = AppUtils.secondsBetween(aDate, screenSaver.lastTickDate);
                        if (itc >= 2) {
                            screenSaver.randomizePositions();
                            // lastTickDate is stamped before avoidOverlap, so a failure there
                            // still holds off the next move for 2 seconds.
                            screenSaver.lastTickDate = aDate;
                            screenSaver.avoidOverlap();
                            ScreenSaverImageView ssiw = screenSaver.activity.binding.screenSaverView;
                            ssiw.smileX = screenSaver.firstX;
                            ssiw.smileY = screenSaver.firstY;
                            ssiw.endlessX = screenSaver.secondX;
                            ssiw.endlessY = screenSaver.secondY;
                            ssiw.invalidate();
                        }
                    } else {
                        Date current = new Date();
                        int idleTime = AppUtils.secondsBetween(current, screenSaver.lastTouchDate);
                        if (idleTime > AppConfig.screenSavorTime) {
                            try {
                                // saverActive is set before the UI work is posted, so later calls
                                // take the active branch and isOverlayVisible returns false at
                                // once.
                                screenSaver.saverActive = true;
                                screenSaver.activity.runOnUiThread(new androidx.activity.DispatchRunnable(24, screenSaver));
                            } catch (Exception ex) {
                                AppState.logError("ScreenSaver", ex);
                            }
                        }
                    }
                } catch (Exception ex) {
                    try {
                        AppState.logError("ScreenSaver", ex);
                    } catch (Exception ex2) {
                    }
                }
            }
            // dataCleanup is cleaned on every call, even while the saver shows. warningCleanup is
            // cleaned only while it is off.
            dataCleanup.cleanOldData();

            if (!screenSaver.saverActive) {
                // The overlay transform, status bar, check-in panel and warning cleanup are all
                // skipped while the saver shows.
                binding.overlayImage.updateTransform();

                //status bar time check
                try {
                    statusBar.refreshStatus();
                } catch (Exception ex) {
                    AppState.logError("LiveStatusbar.timeChecker", ex);
                }

                //hide the check-in panel two seconds after it was shown
                try {
                    if (checkInDialog.activity.binding.statusLayout.getVisibility() == View.VISIBLE
                            && AppUtils.secondsBetween(new Date(), checkInDialog.shownDate) >= 2) {
                        checkInDialog.resetIfChanged(-1, null);
                    }
                } catch (Exception ex) {
                    AppState.logError("LiveActivity", ex);
                }

                // user refill checker
                warningCleanup.cleanOldData();
            }

            Instant instant = new Date().toInstant();
            ZoneId zone = ZoneId.systemDefault();
            ZonedDateTime zdt = instant.atZone(zone);
            LocalDateTime ldt = zdt.toLocalDateTime();
            int year = ldt.getYear();
            return true;
        }
    }

}
