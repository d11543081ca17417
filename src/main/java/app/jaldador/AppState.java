/*
 * Holds process-wide static state for the app and the startup sequence that fills it. initialize
 * picks a configuration profile, creates storage folders and loads saved settings. It then builds
 * the logger, face detector, database helper, employee list, device id and icons, each in its own
 * try so most failures are logged and startup continues. readSettings and saveSettings mirror
 * AppConfig fields to one preferences file guarded by a version key. The log helpers write to the
 * RecentRecords logger, or show a toast while it is null. runFaceRecognition turns a face crop
 * into a unit-length 512-float embedding and ranks employees by squared distance under the
 * employee store's read lock.
 */
package app.jaldador;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.provider.Settings;
import android.util.Pair;
import android.widget.Toast;

import com.bridelor.facerecognition.R;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import app.config.AppConfig;
import app.crashlog.CrashHandler;
import app.employee.AppUtils;
import app.employee.DatabaseHelper;
import app.employee.Employee;
import app.employee.EmbeddingHolder;
import app.employee.LivenessDetector;
import app.employee.RecentRecords;
import app.employee.TfliteModelLoader;
import app.employee.Timings;
import location.LocationSync;
import location.RecordList;
import camera.frame.FaceResult;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.io.File;
import java.nio.Buffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import org.tensorflow.lite.support.tensorbuffer.TensorBufferFloat;

/**
 * Every field is static and stays null or at its default until initialize runs; appContext in
 * particular must be set before readSettings, saveSettings or any toast fallback is used.
 */
public final class AppState {
  final static public int STARTUP_STAGE = 1;
  public static Context appContext = null;
  public static DatabaseHelper databaseHelper = null;

  static public final boolean ENABLE_CACHE = true;

  static public boolean isUpdateInProgress = false;
  static public RecentRecords logger = null;
  final static public int MAX_ITEMS = 10;
  static public String crashLogPath = null;
  static public String exportPath = null;

  /**
   * Set once when the class is first loaded, not when initialize runs.
   */
  public final static Date APP_START_TIME = new Date();

  /**
   * Stays empty until initialize reads ANDROID_ID, which is then put after
   * AppConfig.deviceIdPrefix.
   */
  public static String deviceId = "";
  public static String versionName = "Unknown";

  static public boolean debugMode = false;
  static public int flavor = 1;
  static public boolean isReady = false;
  public static Employee cachedEmployee = null;

  public static Date lastUpdateTime = null;
  static public boolean isFirstRun = true;
  static public int transCountUnsent = 0;
  static public int transCountSent = 0;
  static public int currentEmployeeId = -1;

  static public boolean isScanning = false;
  public static boolean isLoading = false;

  public static final LocationSync locationAndDeviceInfo = new LocationSync();
  static public Bitmap iconCamera;
  static public Bitmap iconUsers;
  static public Bitmap iconTableView;
  static public Bitmap iconSettings;
  static public Bitmap iconDebug;
  static public Bitmap iconInfo;
  static public Bitmap iconError;
  static public Bitmap iconWarning;
  static public Bitmap iconErrorWhite;
  static public Bitmap iconCheckWhite;
  static public Bitmap iconWirelessOnline;
  static public Bitmap iconNetworkOffline;
  static public Bitmap iconTransSendError;
  static public Bitmap iconTransSendOk;
  /**
   * runFaceRecognition returns null while this is null, and initEmbedder only starts a load while
   * it is null.
   */
  static public TfliteModelLoader faceEmbedder = null;
  static public LivenessDetector syncStateA = null;
  static public LivenessDetector syncStateB = null;
  static public FaceDetectorImpl faceDetector;
  /**
   * Shared employee list read by runFaceRecognition under its lock; it is reloaded at startup and
   * after each delete.
   */
  public static final RecordList employeeStore = new RecordList();

  /**
   * Must run before the other members are used, since it sets appContext. Steps after the folder
   * setup are each wrapped, so a failure is logged and the next step still runs.
   */
  public static synchronized void initialize(final Context vContext) {
    appContext = vContext;
    // build flavor and debug/release
    String flavorName = "BioFace".toLowerCase();
    // This prefix is tested before "bioface" because every name starting with it also starts with
    // "bioface".
    if (flavorName.startsWith("biofaceforbiotime")) {
      flavor = 4;
      AppConfig.applyBioFaceDefaults();
      // These overrides come after applyBioFaceDefaults so they win over anything the defaults
      // set.
      AppConfig.matchAllEmbeddings = false;
      AppConfig.bioTimeMode = true;
      AppConfig.appearanceDevelopingClock = true;
      AppConfig.drawStatistics = false;
      AppConfig.extendedFeatures = false;
      AppConfig.appearanceVersionGpsId = false;
      AppConfig.simpleMode = true;
      if (flavorName.endsWith("debug")) {
        // enable debugging
        debugMode = true;
        AppConfig.applyBioTimeDebug();
      }
    } else if (flavorName.startsWith("bioface")) {
      flavor = 3;
      AppConfig.applyBioFaceDefaults();
      if (flavorName.endsWith("debug")) {
        debugMode = true;
        AppConfig.syncUseHttp = true;
        AppConfig.syncDomain = "example.com";
        AppConfig.syncUseIp = true;
        AppConfig.syncMode = 1;
        AppConfig.verboseSync = true;
        AppConfig.fullDebug = true;
        AppConfig.hardwareAcceleration = true;
      }
    } else if (flavorName.startsWith("biolive")) {
      flavor = 2;
      AppConfig.applyBioLiveDefaults();
      if (flavorName.endsWith("debug")) {
        debugMode = true;
        AppConfig.applyBioLiveDebug();
      }
    } else {
      flavor = 1;
      AppConfig.applyFullDefaults();
      if (flavorName.endsWith("debug")) {
        debugMode = true;
        AppConfig.applyFullDebug();
      }
    }
    try {
      // Both folders share one try, so a failure while setting up Crash skips Export as well and
      // leaves exportPath null.
      File folder = new File(vContext.getExternalFilesDir(null), "Crash");
      if (!folder.exists()) {
        folder.mkdirs();
      }
      crashLogPath = folder.getPath();
      folder = new File(vContext.getExternalFilesDir(null), "Export");
      if (!folder.exists()) {
        folder.mkdirs();
      }
      exportPath = folder.getPath();
    } catch (Exception ex) {
      Toast.makeText(vContext, "Crash log folder cannot be created", Toast.LENGTH_SHORT).show();
    }
    //
    AppState.readSettings();
    try {
      AppState.logger = new RecentRecords();
    } catch (Exception ex) {
      try {
        Toast.makeText(vContext, "Logger cannot be created", Toast.LENGTH_SHORT).show();
      } catch (Exception e) {
        // ignore
      }
    }
    // Unlike the steps below, this call is not wrapped, so an exception from it ends initialize
    // before the detector, database, employees and icons are set up.
    CrashHandler.clearOldLogFiles();
    // face detector
    try {
      // A creation failure leaves faceDetector null.
      AppState.faceDetector = FaceDetection.getClient(new FaceDetectorOptions(2, 2, 2, 0.01f));
    } catch (Exception ex) {
      AppState.logError("FaceDetector_Create", ex);
    }
    //
    try {
      AppState.databaseHelper = DatabaseHelper.getInstance();
      // Requests the writable database during startup so an opening error is logged here under
      // this tag.
      AppState.databaseHelper.getWritableDatabase();
    } catch (Exception ex) {
      AppState.logError("DataBaseHelper_Create", ex);
    }
    //
    try {
      // Fills the employee list that runFaceRecognition compares against.
      AppState.employeeStore.reload();
    } catch (Exception ex) {
      AppState.logError("refillEmployees", ex);
    }
    // read deviceId
    try {
      // The leading empty string forces string concatenation, so a null prefix or ANDROID_ID
      // becomes the text "null" instead of throwing.
      AppState.deviceId = "" + AppConfig.deviceIdPrefix + Settings.Secure.getString(vContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    } catch (Exception ex) {
      AppState.logError("GetDeviceId", ex);
    }
    //
    try {
      AppState.versionName = "2.05";
    } catch (Exception ex) {
      AppState.logError("VersionCode", ex);
    }
    //
    try {
      AppState.locationAndDeviceInfo.fillDeviceInfo();
    } catch (Exception ex) {
      AppState.logError("fillLocationsAndDeviceInfo", ex);
    }
    //
    loadBitmaps();
  }

  /**
   * All icons share one try, so a failing resource leaves it and every icon after it unchanged
   * (null on first load), while the earlier ones stay loaded.
   */
  static public void loadBitmaps() {
    try {
      AppState.iconCamera = AppUtils.getDrawableBitmap(R.drawable.camera);
      AppState.iconUsers = AppUtils.getDrawableBitmap(R.drawable.users);
      AppState.iconTableView = AppUtils.getDrawableBitmap(R.drawable.tableview);
      AppState.iconSettings = AppUtils.getDrawableBitmap(R.drawable.settings);
      AppState.iconDebug = AppUtils.getDrawableBitmap(R.drawable.debug);
      AppState.iconInfo = AppUtils.getDrawableBitmap(R.drawable.info);
      AppState.iconError = AppUtils.getDrawableBitmap(R.drawable.error);
      AppState.iconWarning = AppUtils.getDrawableBitmap(R.drawable.warning);
      AppState.iconErrorWhite = AppUtils.getDrawableBitmap(R.drawable.error_white);
      AppState.iconCheckWhite = AppUtils.getDrawableBitmap(R.drawable.check_white);
      AppState.iconWirelessOnline = AppUtils.getDrawableBitmap(R.drawable.wireless_online);
      AppState.iconNetworkOffline = AppUtils.getDrawableBitmap(R.drawable.network_offline);
      AppState.iconTransSendError = AppUtils.getDrawableBitmap(R.drawable.trans_send_error);
      AppState.iconTransSendOk = AppUtils.getDrawableBitmap(R.drawable.trans_send_ok);
    } catch (Exception ex) {
      AppState.logError("Bitmap_Load", ex);
    }
  }

  /**
   * Returns without changes unless the stored VersionForSettings is at least 5, the value
   * saveSettings writes; on a fresh install the default 0 keeps the current AppConfig values. Each
   * key falls back to the current field, so a missing key leaves that field as it was.
   */
  public static void readSettings() {
    try {
      SharedPreferences settings = AppState.appContext.getSharedPreferences("FaceReC_EData", Context.MODE_PRIVATE);
      int version = settings.getInt("VersionForSettings", 0);
      if (5 > version) {
        return; // no settings or no changed
      }
      //
      AppConfig.matchMinFaceSize = settings.getFloat("MatchMinFaceSize", AppConfig.matchMinFaceSize);
      AppConfig.matchMaxDistanceToMatch = settings.getFloat("MatchMaxDistanceToMatch", AppConfig.matchMaxDistanceToMatch);
      AppConfig.matchMinContinousRecognition = settings.getInt("MatchMinContinousRecognition", AppConfig.matchMinContinousRecognition);
      AppConfig.matchMinDistanceToSecondMatch = settings.getFloat("MatchMinDistanceToSecondMatch", AppConfig.matchMinDistanceToSecondMatch);
      AppConfig.captureWidth = settings.getInt("CaptureWidth", AppConfig.captureWidth);
      AppConfig.captureHeight = settings.getInt("CaptureHeight", AppConfig.captureHeight);
      AppConfig.matchIgnoreLive = settings.getBoolean("MatchIgnoreLive", AppConfig.matchIgnoreLive);
      AppConfig.matchMaxKeepTimeInSeconds = settings.getInt("MatchMaxKeepTimeInSeconds", AppConfig.matchMaxKeepTimeInSeconds);
      AppConfig.syncUseHttp = settings.getBoolean("SyncUseHttp", AppConfig.syncUseHttp);
      AppConfig.syncIp = settings.getString("SyncIP", AppConfig.syncIp);
      AppConfig.syncPort = settings.getInt("SyncPort", AppConfig.syncPort);
      AppConfig.syncDomain = settings.getString("SyncDomain", AppConfig.syncDomain);
      AppConfig.syncUseIp = settings.getBoolean("SyncUseIp", AppConfig.syncUseIp);
      AppConfig.matchMinLiveScore = settings.getFloat("MatchMinLiveScore", AppConfig.matchMinLiveScore);
      AppConfig.screenSavorTime = settings.getInt("ScreenSavorTime", AppConfig.screenSavorTime);
      AppConfig.syncEnableBackgroundService = settings.getBoolean("SyncEnableBackgroundService", AppConfig.syncEnableBackgroundService);
      // Align limits are stored as ints, so the cast drops any fraction on both save and read; for
      // example 12.7 is saved as 12.
      AppConfig.alignMinX = settings.getInt("AlignMinX", (int) AppConfig.alignMinX);
      AppConfig.alignMaxX = settings.getInt("AlignMaxX", (int) AppConfig.alignMaxX);
      AppConfig.alignMinY = settings.getInt("AlignMinY", (int) AppConfig.alignMinY);
      AppConfig.alignMaxY = settings.getInt("AlignMaxY", (int) AppConfig.alignMaxY);
      AppConfig.alignMinZ = settings.getInt("AlignMinZ", (int) AppConfig.alignMinZ);
      AppConfig.alignMaxZ = settings.getInt("AlignMaxZ", (int) AppConfig.alignMaxZ);
      //
      AppConfig.appearanceDevelopingClock = settings.getBoolean("AppearanceDevelopingClock", AppConfig.appearanceDevelopingClock);
      AppConfig.developingDrawOverlayStatistics = settings.getBoolean("DevelopingDrawOverlayStatistics", AppConfig.developingDrawOverlayStatistics);
      AppConfig.appearanceVersionGpsId = settings.getBoolean("AppearanceVersionGpsId", AppConfig.appearanceVersionGpsId);
      // Only reached when saved settings exist; after the early return drawStatistics keeps the
      // value the profile gave it.
      AppConfig.drawStatistics = AppConfig.developingDrawOverlayStatistics; // its just the same. one statistics
      // trans config
      AppConfig.syncKeepSynchedTransInDays = settings.getInt("SyncKeepSynchedTransInDays", AppConfig.syncKeepSynchedTransInDays);
    } catch (Exception ex) {
      logError("Read_Settings", ex);
    }
  }

  /**
   * Writes the keys readSettings reads, plus version 5, which is what lets readSettings apply them
   * later. commit writes synchronously on the calling thread and its boolean result is ignored.
   * drawStatistics is not stored; it is rebuilt from the overlay flag on read.
   */
  public static void saveSettings() {
    SharedPreferences settings = AppState.appContext.getSharedPreferences("FaceReC_EData", Context.MODE_PRIVATE);
    // Use a predefined name for sharing the preferences across the application
    SharedPreferences.Editor mEditor = settings.edit();
    mEditor.putInt("VersionForSettings", 5);
    //
    mEditor.putFloat("MatchMinFaceSize", AppConfig.matchMinFaceSize);
    mEditor.putFloat("MatchMaxDistanceToMatch", AppConfig.matchMaxDistanceToMatch);
    mEditor.putInt("MatchMinContinousRecognition", AppConfig.matchMinContinousRecognition);
    mEditor.putFloat("MatchMinDistanceToSecondMatch", AppConfig.matchMinDistanceToSecondMatch);
    mEditor.putInt("CaptureWidth", AppConfig.captureWidth);
    mEditor.putInt("CaptureHeight", AppConfig.captureHeight);
    mEditor.putBoolean("MatchIgnoreLive", AppConfig.matchIgnoreLive);
    mEditor.putInt("MatchMaxKeepTimeInSeconds", AppConfig.matchMaxKeepTimeInSeconds);
    mEditor.putBoolean("SyncUseHttp", AppConfig.syncUseHttp);
    mEditor.putString("SyncIP", AppConfig.syncIp);
    mEditor.putInt("SyncPort", AppConfig.syncPort);
    mEditor.putString("SyncDomain", AppConfig.syncDomain);
    mEditor.putBoolean("SyncUseIp", AppConfig.syncUseIp);
    mEditor.putFloat("MatchMinLiveScore", AppConfig.matchMinLiveScore);
    mEditor.putInt("ScreenSavorTime", AppConfig.screenSavorTime);
    mEditor.putBoolean("SyncEnableBackgroundService", AppConfig.syncEnableBackgroundService);
    mEditor.putInt("AlignMinX", (int) AppConfig.alignMinX);
    mEditor.putInt("AlignMaxX", (int) AppConfig.alignMaxX);
    mEditor.putInt("AlignMinY", (int) AppConfig.alignMinY);
    mEditor.putInt("AlignMaxY", (int) AppConfig.alignMaxY);
    mEditor.putInt("AlignMinZ", (int) AppConfig.alignMinZ);
    mEditor.putInt("AlignMaxZ", (int) AppConfig.alignMaxZ);
    //
    mEditor.putBoolean("AppearanceDevelopingClock", AppConfig.appearanceDevelopingClock);
    mEditor.putBoolean("DevelopingDrawOverlayStatistics", AppConfig.developingDrawOverlayStatistics);
    mEditor.putBoolean("AppearanceVersionGpsId", AppConfig.appearanceVersionGpsId);
    // trans config
    mEditor.putInt("SyncKeepSynchedTransInDays", AppConfig.syncKeepSynchedTransInDays);
    // Commit to storage
    mEditor.commit();
  }

  /**
   * Adds a level 2 record; the other helpers use 0 for the ping success, 1 for debug and 3 for
   * errors. Any exception while logging is swallowed, so logging never fails the caller.
   */
  public static void logWarning(final String tagOrMethod, final String msg, String data) {
    try {
      if (null != logger) {
        logger.addRecord(new RecentRecords.Record(2, tagOrMethod, msg, data));
      } else {
        // no logger, fall back to a toast
        Toast.makeText(appContext, "W: " + tagOrMethod + ": " + msg, Toast.LENGTH_SHORT).show();
      }
    } catch (Exception ex) {
      // ignore
    }
    try {
      if (AppConfig.fileLogging) {
        SimpleDateFormat dateFormat = AppUtils.dateFormat;
      }
    } catch (Exception ex) {
      // ignore
    }
  }

  /**
   * Stores the exception message plus the text from stackTraceToString(ex, -1). Without a logger
   * it falls back to a toast, which can itself fail while appContext is still null; that failure
   * is only printed. The outer catch keeps this method from throwing, which matters because most
   * other members call it from their own catch blocks.
   */
  public static void logError(final String tagOrMethod, Exception ex) {
    try {
      if (null != logger) {
        String desc = AppUtils.stackTraceToString(ex, -1);
        logger.addRecord(new RecentRecords.Record(3, tagOrMethod, ex.getMessage(), desc));
      } else {
        // no logger, fall back to a toast
        try {
          Toast.makeText(appContext, "E: " + tagOrMethod + ": " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception ex2) {
          ex2.printStackTrace();
        }
      }
      ex.getMessage();
      ex.toString();
      try {
        if (AppConfig.fileLogging) {
          SimpleDateFormat dateFormat = AppUtils.dateFormat;
        }
      } catch (Exception ex2) {
        // ignore
      }
      // This prints the trace to standard error in addition to the record added above.
      if (AppConfig.printStackTraces) {
        ex.printStackTrace();
      }
    } catch (Exception ex2) {
      ex2.printStackTrace();
    }
  }

  /**
   * Same level as logError, but with caller-given text and data instead of an exception; here a
   * failure to record or toast returns early after printing its trace.
   */
  public static void logErrorMessage(final String tagOrMethod, final String msg, String data) {
    try {
      if (null != logger) {
        logger.addRecord(new RecentRecords.Record(3, tagOrMethod, msg, data));
      } else {
        // no logger, fall back to a toast
        Toast.makeText(appContext, "E: " + tagOrMethod + ": " + msg, Toast.LENGTH_SHORT).show();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      return;
    }
    try {
      if (AppConfig.fileLogging) {
        SimpleDateFormat dateFormat = AppUtils.dateFormat;
      }
    } catch (Exception ex) {
      // ignore
    }
  }

  public static void logDebug(final String tagOrMethod, final String msg) {
    try {
      if (null != logger) {
        // Debug records carry no data text.
        logger.addRecord(new RecentRecords.Record(1, tagOrMethod, msg, null));
      } else {
        // no logger, fall back to a toast
        Toast.makeText(appContext, "D: " + tagOrMethod + ": " + msg, Toast.LENGTH_SHORT).show();
      }
    } catch (Exception ex) {
      // ignore
    }
    try {
      if (AppConfig.fileLogging) {
        SimpleDateFormat dateFormat = AppUtils.dateFormat;
      }
    } catch (Exception ex) {
      // ignore
    }
  }

  /**
   * Records a successful sync ping under a fixed tag and message.
   */
  public static void logPingOk() {
    try {
      if (null != logger) {
        logger.addRecord(new RecentRecords.Record(0, "syncAttendance.HttpPing.ok", "Success", null));
      } else {
        // no logger, fall back to a toast
        Toast.makeText(appContext, "I: syncAttendance.HttpPing.ok: Success", Toast.LENGTH_SHORT).show();
      }
    } catch (Exception ex) {
      // ignore
    }
    try {
      if (AppConfig.fileLogging) {
        SimpleDateFormat dateFormat = AppUtils.dateFormat;
      }
    } catch (Exception ex) {
      // ignore
    }
  }

  /**
   * Uses two separate queries that differ only in the fourth argument. If the first succeeds and
   * the second throws, transCountSent is updated while transCountUnsent keeps its old value.
   */
  public static void refreshTransCount() {
    try {
      transCountSent = databaseHelper.countTransactions(null, null, null, true, true);
      transCountUnsent = databaseHelper.countTransactions(null, null, null, false, true);
    } catch (Exception ex) {
      logError("CheckTransCount", ex);
    }
  }

  public static String buildServerUrl() {
    StringBuilder url = new StringBuilder(AppConfig.syncUseHttp ? "http:" : "https:").append("//");
    if (AppConfig.syncUseIp) {
      url.append(AppConfig.syncIp).append(":").append(AppConfig.syncPort);
    } else {
      url.append(AppConfig.syncDomain);
    }
    return url.toString();
  }

  /**
   * Does nothing once faceEmbedder is set. Otherwise it hands the load to a new single-thread
   * executor and returns at once. Another call made before faceEmbedder is set starts another
   * load.
   */
  public static void initEmbedder(final Activity vActivity) {
    try {
      if (null == AppState.faceEmbedder) {
        final TfliteModelLoader.Marker marker = new TfliteModelLoader.Marker() {
        };
        try {
          ExecutorService loader = Executors.newSingleThreadExecutor();
          loader.execute(new n.EmbedderInitTask(vActivity, 19, marker));
          // Its thread ends once the load has run.
          loader.shutdown();
        } catch (Exception ex) {
          AppState.logError("SingleFaceEmbedder.init", ex);
        }
      }
    } catch (Exception ex) {
      AppState.logError("G.initEmbedder", ex);
    }
  }

  /**
   * Stores a new Employee built from the argument. A null argument keeps the previous cached
   * employee but still refreshes lastUpdateTime when one exists.
   */
  public static void cacheEmployee(Employee employee) {
    if (null != employee) {
      AppState.cachedEmployee = new Employee(employee);
    }
    if (null != AppState.cachedEmployee) {
      AppState.lastUpdateTime = new Date();
    }
  }

  /**
   * Returns null when no embedder is loaded, and a result with a null box and valid not set when
   * the store is empty. It throws when the interpreter is missing; otherwise it crops, scales,
   * embeds and ranks the employees.
   */
  public static FaceResult runFaceRecognition(Bitmap orig, Rect boundRect, float eulerX, float eulerY, float eulerZ) throws Exception {
    final FaceResult result;
    if (null != faceEmbedder) {
      if (employeeStore.size() == 0) {
        result = new FaceResult(null, 0f, 0f, 0f);
      } else if (faceEmbedder.interpreter == null) {
        throw new Exception("In SingleFaceEmbedder.RunFaceRecognition interpreter is null");
      } else {
        result = new FaceResult(boundRect, eulerX, eulerY, eulerZ);
        Timings.tic("EMBEDDER_SCALE");
        // mirror the face rectangle horizontally and clip it to the bitmap
        Rect newRect = new Rect();
        // Mirrors the detector box horizontally before cropping; on a 640-wide bitmap a box from
        // left 100 to right 300 becomes left 340 to right 540.
        newRect.set(orig.getWidth() - boundRect.right, boundRect.top, orig.getWidth() - boundRect.left, boundRect.bottom);
        Rect tempRect = new Rect(0, 0, 0, 0);
        // If the mirrored box misses the bitmap, setIntersect returns false and leaves tempRect at
        // zero size, and createBitmap then throws for a zero width.
        tempRect.setIntersect(new Rect(0, 0, orig.getWidth(), orig.getHeight()), newRect);
        Bitmap tempBpm = Bitmap.createBitmap(orig, tempRect.left, tempRect.top, tempRect.width(), tempRect.height());
        Bitmap faceBpm = Bitmap.createScaledBitmap(tempBpm, 112, 112, true);
        result.faceBitmap = faceBpm;
        Timings.tocAndLog("EMBEDDER_SCALE");
        int IMAGE_SIZE = 112;
        // creates the input of the required size for the model inference
        Timings.tic("EMBEDDER_PREPARE");
        // Copies the 112x112 pixels row by row into the embedder's reused int array, which must
        // hold at least 112*112 entries.
        faceBpm.getPixels(faceEmbedder.intPixels, 0, faceBpm.getWidth(), 0, 0, faceBpm.getWidth(), faceBpm.getHeight());
        ((Buffer) faceEmbedder.inputBuffer).rewind();
        int pixel = 0;
        for (int i = 0; i < IMAGE_SIZE; ++i) {
          for (int j = 0; j < IMAGE_SIZE; ++j) {
            final int val = faceEmbedder.intPixels[pixel++];
            // Each pixel becomes three floats in R, G, B order scaled to 0..1; 0xFF8040C0 gives
            // 128/255≈0.502, 64/255≈0.251 and 192/255≈0.753.
            faceEmbedder.inputBuffer.putFloat(((val >> 16) & 0xFF) * (1f / 255));
            faceEmbedder.inputBuffer.putFloat(((val >> 8) & 0xFF) * (1f / 255));
            faceEmbedder.inputBuffer.putFloat((val & 0xFF) * (1f / 255));
          }
        }
        faceEmbedder.inputTensor.loadBuffer(faceEmbedder.inputBuffer);
        Timings.tocAndLog("EMBEDDER_PREPARE");
        // run
        Timings.tic("EMBEDDER_COMPUTE");
        // Fixed 1x512 output, the same length the stored embeddings are checked against below.
        TensorBufferFloat outBuf = TensorBufferFloat.createFixedSize(new int[]{1, 512});
        faceEmbedder.interpreter.run(faceEmbedder.inputBuffer, outBuf.buffer);
        float[] emb = outBuf.getFloatArray();
        Timings.tocAndLog("EMBEDDER_COMPUTE");
        // normalize
        float norm = 0f;
        for (float f : emb) {
          norm += (f * f);
        }
        norm = (float) Math.sqrt(norm);
        for (int i = 0; i < emb.length; ++i) {
          emb[i] = emb[i] / norm;
        }
        result.embedding = emb;
        // The read lock is held for the whole comparison, so the records list and the vector sized
        // from it are read together and kept apart from any holder of the write lock.
        ReentrantReadWriteLock lock = employeeStore.lock;
        try {
          lock.readLock().lock();
          // set to default values
          result.bestMatch = null;
          result.secondMatch = null;
          result.bestDistance = 10000f;
          result.secondDistance = 10000f;
          // reset the distance array
          if (employeeStore.vector == null || employeeStore.vector.length != employeeStore.records.size()) {
            employeeStore.vector = new float[employeeStore.records.size()];
          }
          // compute the smallest squared distance to each employee's embeddings
          for (int jE = 0; jE < employeeStore.records.size(); ++jE) {
            Employee temp = (Employee) employeeStore.records.get(jE);
            // Inactive employees and those without a usable embedding keep this sentinel, which is
            // larger than the 10000 default, so they rank last.
            float bestM = 10000000f;
            if (temp.active && null != temp.embeddings && temp.embeddings.size() != 0) {
              List<EmbeddingHolder> embeddings = temp.embeddings;
              // Only the first embedding counts unless matchAllEmbeddings is set, in which case
              // the smallest over all of them is kept; distances 0.9 and 0.4 give 0.4 with the
              // flag and 0.9 without it.
              for (int i = 0; i < embeddings.size() && (i <= 0 || AppConfig.matchAllEmbeddings); ++i) {
                EmbeddingHolder holder = embeddings.get(i);
                // Entries with another length are skipped instead of compared.
                if (null != holder && null != holder.embedding && holder.embedding.length == 512) {
                  float sim = 0f;
                  for (int m = 0; m < 512; ++m) {
                    final float diff2 = emb[m] - holder.embedding[m];
                    sim += (diff2 * diff2);
                  }
                  bestM = Math.min(bestM, sim);
                }
              }
            }
            employeeStore.vector[jE] = bestM;
          }
          //
          Pair<Integer, Integer> firstPair = AppConfig.findTwoSmallest(employeeStore.vector);
          // An out-of-range best index leaves the default values and no employee in bestMatch.
          if (firstPair.first < 0 || firstPair.first >= employeeStore.records.size()) {
            AppState.logError("ComputeDist2Embeddings", new Exception("first match is out-of-bound!"));
          } else {
            result.bestDistance = employeeStore.vector[firstPair.first];
            result.bestMatch = (Employee) employeeStore.records.get(firstPair.first);
            // With one usable entry the percentage comes from the best match alone.
            if (firstPair.second < 0 || firstPair.second >= employeeStore.vector.length) {
              // only one entry
              result.matchPercent = Math.min(99, (int) (100 * (AppConfig.matchMaxDistanceToMatch - result.bestDistance)));
              if (result.matchPercent < 50) {
                result.matchPercent = 50;
              }
            } else {
              result.secondDistance = employeeStore.vector[firstPair.second];
              result.secondMatch = (Employee) employeeStore.records.get(firstPair.second);
              // Averages the second match's margin over matchMinDistanceToSecondMatch and the best
              // match's margin under matchMaxDistanceToMatch, then caps it at 99 and floors it at
              // 50; second 1.5, minimum 0.5, maximum 1.0 and best 0.5 give (1.0 + 0.5) / 2 * 100 =
              // 75.
              result.matchPercent = Math.min(99, (int) ((result.secondDistance - AppConfig.matchMinDistanceToSecondMatch
                + (AppConfig.matchMaxDistanceToMatch - result.bestDistance)) / 2f * 100f));
              if (result.matchPercent < 50) {
                result.matchPercent = 50;
              }
            }
          }
        } finally {
          lock.readLock().unlock();
        }
        // Set for every computed embedding, including when the best index was out of range and
        // bestMatch stayed null.
        result.valid = true;
      }
    } else {
      result = null;
    }
    return result;
  }

  /**
   * Shows only the message with the "Error: " prefix, so a null message shows "Error: null".
   */
  public static void showException(Context vContext, Exception ex) {
    try {
      AppState.showErrorMessage(vContext, ex.getMessage());
    } catch (Exception ex2) {
      AppState.logError("G.toast", ex2);
    }
  }

  public static void showErrorMessage(Context vContext, final String msg) {
    try {
      AppState.showToast(vContext, "Error: " + msg);
    } catch (Exception ex2) {
      AppState.logError("G.toast2", ex2);
    }
  }

  /**
   * A null context falls back to appContext; if makeText fails, for example on a thread without a
   * Looper, the error is logged instead of thrown.
   */
  public static void showToast(final Context vContext, final String msg) {
    try {
      Toast.makeText(null == vContext ? AppState.appContext : vContext, msg, Toast.LENGTH_SHORT).show();
    } catch (Exception ex2) {
      AppState.logError("G.toast2", ex2);
    }
  }

  /**
   * Synchronized on the class so concurrent adjustments through this method are not lost; other
   * reads and writes of AppConfig.counter are not covered by this lock.
   */
  public static synchronized void adjustCounter(int value) {
    AppConfig.counter += value;
  }
}
