package app.config;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import app.employee.AppUtils;
import app.employee.DeviceInfo;
import app.jaldador.AppState;

import java.util.concurrent.Executor;

/**
 * Process-wide settings. The fields named like the preference keys (MatchMinFaceSize, SyncIP, ...)
 * are saved and read back by AppState.saveSettings and readSettings; the rest are compiled-in
 * presets, set by the flavor methods below. Distances are squared L2 distances between
 * L2-normalised 512-float embeddings, so they lie between 0 and 4.
 */
public final class AppConfig {
    // flavor; bioTimeMode to syncMode are set by AppState.initialize and read nowhere
    public static boolean matchAllEmbeddings = false;
    public static boolean bioTimeMode = false;
    public static boolean extendedFeatures = false;
    public static boolean simpleMode = false;
    public static boolean verboseSync = false;
    public static boolean fullDebug = false;
    public static boolean hardwareAcceleration = false;
    public static boolean debugMode = false;
    public static int syncMode = 0;

    // matching (persisted)
    public static float matchMinFaceSize = 0.15f;
    public static float matchMaxDistanceToMatch = 0.8f;
    public static int matchMinContinousRecognition = 3;
    public static float matchMinDistanceToSecondMatch = 0.1f;
    public static boolean matchIgnoreLive = false;
    public static int matchMaxKeepTimeInSeconds = 5;
    public static float matchMinLiveScore = 0.7f;
    public static float alignMinX = -20f;
    public static float alignMaxX = 20f;
    public static float alignMinY = -20f;
    public static float alignMaxY = 20f;
    public static float alignMinZ = -20f;
    public static float alignMaxZ = 20f;
    public static int captureWidth = 640;
    public static int captureHeight = 480;

    // sync (persisted); the server address comes only from the settings screen
    public static boolean syncUseHttp = true;
    public static String syncIp = "";
    public static int syncPort = 80;
    public static String syncDomain = "";
    public static boolean syncUseIp = false;
    public static boolean syncEnableBackgroundService = false;
    public static int syncKeepSynchedTransInDays = 30;

    // appearance (persisted)
    public static int screenSavorTime = 60;
    public static boolean appearanceDevelopingClock = true;
    public static boolean developingDrawOverlayStatistics = false;
    public static boolean appearanceVersionGpsId = true;
    public static boolean drawStatistics = false;

    // further matching and liveness presets
    public static float largeDistanceMargin = 0.4f;
    public static float maxSameUserDistance = 0.8f;
    public static float minSecondUserGap = 0.1f;
    public static float minOtherUserDistance = 1.0f;
    public static float minEyeOpenProbability = 0.2f;
    public static int maxFailedLivenessFrames = 3;
    public static boolean multipleRecognitionsPerImage = false;
    public static boolean multipleFaces = false;
    public static boolean histogramEnabled = false;
    public static boolean skipGroupCheck = false;
    public static boolean frontCamera = true;

    // protocol
    public static int syncProtocol = 2; // unboxed enum: ordinal 1 is protocol A (JSON)
    public static int protocolVersion = 3;
    public static boolean usesLowerCaseProtocol = false;
    public static int locationSyncMode = 2; // unboxed enum: ordinal 1 sends the position
    public static int syncIntervalSeconds = 60;
    public static int pendingSyncSize = 5;
    public static int pendingSyncLimit = 20;
    public static boolean embeddingSync = true;
    public static boolean multiplePhotos = true;
    public static boolean basicPermissionsOnly = false;
    public static String serviceNotificationText = "Synchronizing attendance";
    public static String deviceIdPrefix = "";

    // counters: requests in flight, and totals for the crash report and the overlay
    public static int counter = 0;
    public static int httpSyncCount = 0;
    public static int attendanceErrorCount = 0;
    public static int attendanceTotalCount = 0;
    public static int commandsErrorCount = 0;
    public static int commandsTotalCount = 0;

    // screens
    public static int appMode = 1;
    public static boolean adminMode = false;
    public static boolean employeesNeedLogin = true;
    public static boolean allowAddUser = true;
    public static boolean allowEditUser = true;
    public static boolean emailColumnEnabled = true;
    public static boolean showRoles = true;
    public static boolean showMenuOption1 = true;
    public static boolean showMenuOption5 = true;
    public static boolean showMenuOption6 = true;
    public static boolean showCameraSwitch = true;
    public static boolean showShifts = true;
    public static boolean shiftCheckEnabled = true;
    public static boolean showDeleteShifts = false;
    public static boolean showDeleteTrans = false;
    public static boolean showDeleteAllButton = false;
    public static boolean contextMenuEnabled = true;
    public static boolean compactMode = false;
    public static boolean screenSaverEnabled = true;
    public static boolean showBanner = true;
    public static boolean showLocationText = true;
    public static boolean showSyncText = true;
    public static boolean showDetails = true;
    public static boolean showBottomLabel = true;
    public static boolean showDateTime = true;
    public static boolean showAps = false;
    public static boolean showDebugImages = false;
    public static boolean showDecisionDebug = false;
    public static boolean showEmployeeId = true;
    public static boolean showFaceMessages = true;
    public static boolean showFaceDetails = false;
    public static boolean showLandmarks = false;
    public static boolean debugLandmarks = false;
    public static boolean useSpecialPaint = false;
    public static int faceLogDepth = 10;
    public static float photoScaleX = 1f;
    public static float photoScaleY = 1f;
    public static int numDevTransactions = 0;

    // location and logging
    public static boolean locationEnabled = true;
    public static boolean requireMatchedLocation = false;
    public static boolean useTestLocation = false;
    public static boolean formatLocationText = false;
    public static boolean fileLogging = false;
    public static boolean printStackTraces = false;

    private static final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private AppConfig() {
    }

    public static void applyBioFaceDefaults() {
        matchAllEmbeddings = true;
        appearanceVersionGpsId = true;
        drawStatistics = false;
    }

    public static void applyBioLiveDefaults() {
        matchAllEmbeddings = false;
    }

    public static void applyFullDefaults() {
        matchAllEmbeddings = true;
    }

    public static void applyBioTimeDebug() {
        applyDebug();
    }

    public static void applyBioLiveDebug() {
        applyDebug();
    }

    public static void applyFullDebug() {
        applyDebug();
        showDecisionDebug = true;
    }

    private static void applyDebug() {
        debugMode = true;
        printStackTraces = true;
        developingDrawOverlayStatistics = true;
        drawStatistics = true;
    }

    /**
     * Indices of the smallest and the second smallest value. second is -1 when there is only one
     * value, and both are -1 for an empty array.
     */
    public static Pair<Integer, Integer> findTwoSmallest(float[] values) {
        int first = -1;
        int second = -1;
        for (int i = 0; i < values.length; ++i) {
            if (first < 0 || values[i] < values[first]) {
                second = first;
                first = i;
            } else if (second < 0 || values[i] < values[second]) {
                second = i;
            }
        }
        return new Pair<>(first, second);
    }

    /**
     * Roles text for the given role id (5 admin, 1 basic, 0 user); Employee.hasRole reads
     * it back.
     */
    public static String permissions(int roleId) {
        return String.valueOf(roleId);
    }

    /** Runs the camera callbacks on the main thread. */
    public static Executor executor() {
        return mainExecutor;
    }

    /**
     * Reads the licence that the Activation screen stores in DeviceInfo. A licence is a key the
     * maker issues for this device, and the scheme that verifies it is not part of this code, so
     * no stored licence can be verified here and the check fails.
     */
    public static boolean isLicensed() {
        String license = null;
        try {
            for (DeviceInfo info : AppState.databaseHelper.getDeviceInfos()) {
                if (!AppUtils.isBlank(info.license)) {
                    license = info.license.trim();
                }
            }
        } catch (Exception ex) {
            AppState.logError("AppConfig.isLicensed", ex);
            return false;
        }
        if (AppUtils.isBlank(license)) {
            return false;
        }
        AppState.logWarning("AppConfig.isLicensed", "The license cannot be verified", null);
        return false;
    }
}
