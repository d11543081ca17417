/*
 * Edits the app's recognition, sync, display and camera settings, which are held in static
 * AppConfig fields. onCreate first lists the front camera's preview sizes. It then copies each
 * AppConfig value into its edit or check box, turning fractions into whole percents and clamping
 * every number through parseScaledInt or parseIntClamped. The save handler reads every edit back
 * within the same ranges and validates the server address. Only after all of that passes does it
 * write the values to AppConfig, call AppState.saveSettings and close the screen. An exception
 * before the writes, such as text that is not a number or a bad IP, leaves AppConfig unchanged and
 * is shown to the user.
 */
package com.bridelor.facerecognition;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Bundle;
import android.util.Pair;
import android.util.Size;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import app.employee.AppUtils;
import app.employee.FileCopyTask;
import app.jaldador.AppState;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfig;

import viewbinding.SettingsActivityBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class SettingsActivity extends AppCompatActivity {

    public SettingsActivityBinding binding;
    /**
     * Index into resolutions of the size matching AppConfig's capture width and height; -1 means
     * no match was found, so the spinner keeps its default selection.
     */
    public int selectedResolutionIndex = -1;
    /**
     * Labels such as "1280 x 720", in the same order as resolutions, used directly as the
     * spinner's backing list.
     */
    public final ArrayList<String> resolutionLabels = new ArrayList<>();
    /**
     * Replaced as a whole by loadCameraResolutions; each pair holds width first and height second.
     */
    public ArrayList<Pair<Integer, Integer>> resolutions = new ArrayList<>();
    /**
     * The int fields below hold the on-screen values: percent fields are AppConfig fractions times
     * 100, and the align limits are single symmetric bounds.
     */
    public int minFaceSizePercent;
    public int maxMatchDistancePercent;
    public int minMatchCount;
    public int minGuardPercent;
    public int screenSaverSeconds;
    public int keepTransactionDays;
    public int matchKeepSeconds;
    public int serverPort;
    public String serverIp;
    public String serverDomain;
    public int minLiveScorePercent;
    public int alignLimitX;
    public int alignLimitY;
    public int alignLimitZ;
    public static final int DEFAULT_INT = 0;

    public final void updateEnabledViews() {
        // Checked means the server is reached by IP and port, so those two edits are enabled and
        // the domain edit is disabled; unchecked gives the reverse.
        boolean isIpEnabled = binding.ipCheckBox.isChecked();
        binding.serverIpEdit.setEnabled(isIpEnabled);
        binding.serverPortEdit.setEnabled(isIpEnabled);
        binding.serverDomainEdit.setEnabled(!isIpEnabled);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = SettingsActivityBinding.inflate(getLayoutInflater());
            setContentView(binding.rootLayout);
            getSupportActionBar().hide();
            // Must run before the spinner is set up below, since it fills resolutionLabels and
            // sets selectedResolutionIndex.
            loadCameraResolutions();

            // Fractions are shown as whole percent: 0.456 * 100 = 45.6 rounds to 46.
            // minFaceSizePercent has a floor of 1, while maxMatchDistancePercent and
            // minGuardPercent start at 0.
            minFaceSizePercent = parseScaledInt(AppConfig.matchMinFaceSize * 100, 1, 100, null);
            // The save handler reads each value back from this same edit.
            binding.minFaceSizeRatioEdit.setText(minFaceSizePercent + "");

            maxMatchDistancePercent = parseScaledInt(AppConfig.matchMaxDistanceToMatch * 100, 0, 100, null);
            binding.minMatchDistSettingsEdit.setText(maxMatchDistancePercent + "");

            // Whole counts need no scaling and are clamped directly, here to 0 through 20.
            minMatchCount = parseIntClamped(0, 20, AppConfig.matchMinContinousRecognition, null);
            binding.minMatchCountEdit.setText(minMatchCount + "");

            minGuardPercent = parseScaledInt(AppConfig.matchMinDistanceToSecondMatch * 100, 0, 100, null);
            binding.minGuardEdit.setText(minGuardPercent + "");

            // The lower bound of 5 means a stored time below 5 seconds is shown as 5, and is saved
            // as 5 unless the user edits it.
            screenSaverSeconds = parseIntClamped(5, Integer.MAX_VALUE, AppConfig.screenSavorTime, null);
            binding.screenSaverShowTimeEdit.setText(screenSaverSeconds + "");

            keepTransactionDays = parseIntClamped(1, Integer.MAX_VALUE, AppConfig.syncKeepSynchedTransInDays, null);
            binding.keepTransactionEdit.setText(keepTransactionDays + "");

            // The box is the inverse of matchIgnoreLive: checked means liveness is not ignored.
            binding.livenessDetectionCheckBox.setChecked(!AppConfig.matchIgnoreLive);

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, resolutionLabels);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.camResolutionSpinner.setAdapter(spinnerAdapter);
            if (selectedResolutionIndex != -1) {
                binding.camResolutionSpinner.setSelection(selectedResolutionIndex);
            }

            binding.httpCheckBox.setChecked(AppConfig.syncUseHttp);

            matchKeepSeconds = parseIntClamped(1, 20, AppConfig.matchMaxKeepTimeInSeconds, null);
            binding.secondsMatchCountEdit.setText(matchKeepSeconds + "");

            serverPort = parseIntClamped(1, 65535, AppConfig.syncPort, null);
            // After clamping, a stored port of 2 or less, including 0 or a negative value pulled
            // up to 1, is shown as an empty edit; on save a blank edit keeps the clamped
            // serverPort.
            if (serverPort <= 2) {
                binding.serverPortEdit.setText("");
            } else {
                binding.serverPortEdit.setText(serverPort + "");
            }

            serverIp = AppConfig.syncIp;
            binding.serverIpEdit.setText(serverIp);

            serverDomain = AppConfig.syncDomain;
            binding.serverDomainEdit.setText(serverDomain);

            binding.ipCheckBox.setChecked(AppConfig.syncUseIp);

            binding.backGroundSyncCheckBox.setChecked(AppConfig.syncEnableBackgroundService);

            // Called once here so the enabled states match the restored check box before the
            // listener below takes over.
            updateEnabledViews();

            binding.ipCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SettingsActivity context = SettingsActivity.this;
                    try {
                        updateEnabledViews();
                    } catch (Exception e) {
                        AppState.logError(SettingsActivity.class.getSimpleName(), e);
                        AppState.showException(context, e);
                    }
                }
            });

            // The liveness score cannot go below 50 percent: a stored 0.3 becomes 30 and is
            // clamped to 50.
            minLiveScorePercent = parseScaledInt(AppConfig.matchMinLiveScore * 100, 50, 100, null);
            binding.minLivenessScoreEdit.setText(minLiveScorePercent + "");

            // The shown limit is the average of the absolute lower and upper bounds; for example,
            // min -30 and max 20 give (30 + 20) / 2 = 25, clamped to 0 through 120.
            alignLimitX = parseScaledInt((Math.abs(AppConfig.alignMaxX) + Math.abs(AppConfig.alignMinX)) / 2.0F, 0, 120, null);
            binding.xAlignEdit.setText(alignLimitX + "");

            alignLimitY = parseScaledInt((Math.abs(AppConfig.alignMaxY) + Math.abs(AppConfig.alignMinY)) / 2.0F, 0, 120, null);
            binding.yAlignEdit.setText(alignLimitY + "");

            alignLimitZ = parseScaledInt((Math.abs(AppConfig.alignMaxZ) + Math.abs(AppConfig.alignMinZ)) / 2.0F, 0, 120, null);
            binding.zAlignEdit.setText(alignLimitZ + "");

            binding.clockCheckBox.setChecked(AppConfig.appearanceDevelopingClock);

            // Checked only when both statistics flags are on; saving writes the box's state to
            // both of them.
            binding.debugDataCheckBox.setChecked(AppConfig.developingDrawOverlayStatistics && AppConfig.drawStatistics);

            binding.gpsVersionIdCheckBox.setChecked(AppConfig.appearanceVersionGpsId);

            binding.saveSettingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingsActivity context = SettingsActivity.this;
                    try {
                        // Prefixing "" turns the editable text into a String, so a blank edit
                        // gives "" and parseIntClamped falls back to its value argument.
                        String keepTransactionText = "" + binding.keepTransactionEdit.getText();
                        // Unlike most fields, a blank edit here falls back to the stored AppConfig
                        // value rather than to the field; the screen saver time below does the
                        // same.
                        keepTransactionDays = parseIntClamped(1, Integer.MAX_VALUE, AppConfig.syncKeepSynchedTransInDays, keepTransactionText);

                        String minFaceSizeRatioText = "" + binding.minFaceSizeRatioEdit.getText();
                        // Text that is not a number makes Integer.parseInt throw
                        // NumberFormatException, which ends the save before any AppConfig field is
                        // written.
                        minFaceSizePercent = parseIntClamped(1, 100, minFaceSizePercent, minFaceSizeRatioText);

                        String minMatchDistSettingsText = "" + binding.minMatchDistSettingsEdit.getText();
                        maxMatchDistancePercent = parseIntClamped(0, 100, maxMatchDistancePercent, minMatchDistSettingsText);

                        String minMatchCountText = "" + binding.minMatchCountEdit.getText();
                        minMatchCount = parseIntClamped(0, 20, minMatchCount, minMatchCountText);

                        String minGuardText = "" + binding.minGuardEdit.getText();
                        minGuardPercent = parseIntClamped(0, 100, minGuardPercent, minGuardText);

                        String screenSaverShowTimeText = "" + binding.screenSaverShowTimeEdit.getText();
                        screenSaverSeconds = parseIntClamped(5, Integer.MAX_VALUE, AppConfig.screenSavorTime, screenSaverShowTimeText);

                        String xAlignText = "" + binding.xAlignEdit.getText();
                        // A blank edit falls back to the average of the current AppConfig bounds
                        // rather than to alignLimitX; Y and Z below work the same way.
                        alignLimitX = parseScaledInt((Math.abs(AppConfig.alignMaxX) + Math.abs(AppConfig.alignMinX)) / 2.0F, 0, 120, xAlignText);

                        String yAlignText = "" + binding.yAlignEdit.getText();
                        alignLimitY = parseScaledInt((Math.abs(AppConfig.alignMaxY) + Math.abs(AppConfig.alignMinY)) / 2.0F, 0, 120, yAlignText);

                        String zAlignText = "" + binding.zAlignEdit.getText();
                        alignLimitZ = parseScaledInt((Math.abs(AppConfig.alignMaxZ) + Math.abs(AppConfig.alignMinZ)) / 2.0F, 0, 120, zAlignText);

                        String secondsMatchCountText = "" + binding.secondsMatchCountEdit.getText();
                        matchKeepSeconds = parseIntClamped(1, 20, matchKeepSeconds, secondsMatchCountText);

                        String serverPortText = "" + binding.serverPortEdit.getText();
                        // A blank edit, which is also what a loaded port of 2 or less produces,
                        // keeps serverPort; any entry is clamped to 1 through 65535.
                        serverPort = parseIntClamped(1, 65535, serverPort, serverPortText);

                        serverIp = "" + binding.serverIpEdit.getText();
                        serverDomain = "" + binding.serverDomainEdit.getText();
                        // Only the address in use is validated, though both the IP text and the
                        // domain text are saved.
                        if (binding.ipCheckBox.isChecked()) {
                            final Pattern pattern = Pattern.compile("(\\d{1,2}|(0|1)\\d{2}|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|(0|1)\\d{2}|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|(0|1)\\d{2}|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|(0|1)\\d{2}|2[0-4]\\d|25[0-5])");
                            if (serverIp == null || !pattern.matcher(serverIp).matches()) {
                                throw new Exception("IP format not correct!");
                            }
                        } else {
                            if (AppUtils.isBlank(serverDomain)) {
                                throw new Exception("Server domain is empty!");
                            }
                        }

                        String minLivenessScoreText = "" + binding.minLivenessScoreEdit.getText();
                        minLiveScorePercent = parseIntClamped(50, 100, minLiveScorePercent, minLivenessScoreText);

                        Pair<Integer, Integer> resolution = null;
                        // The spinner reports -1 when nothing is selected; that, or an index
                        // beyond the list, leaves resolution null and the capture size unchanged.
                        int index = binding.camResolutionSpinner.getSelectedItemPosition();
                        if (index >= 0 && index < resolutions.size()) {
                            resolution = resolutions.get(index);
                        }

                        // From here on only assignments follow, so AppConfig changes only after
                        // every parse and check above has passed; for example, 46 percent is
                        // stored as 0.46.
                        AppConfig.matchMinFaceSize = minFaceSizePercent / 100f;
                        AppConfig.matchMaxDistanceToMatch = maxMatchDistancePercent / 100f;
                        AppConfig.matchMinContinousRecognition = minMatchCount;
                        AppConfig.matchMinDistanceToSecondMatch = minGuardPercent / 100f;
                        AppConfig.matchIgnoreLive = !binding.livenessDetectionCheckBox.isChecked();
                        AppConfig.syncUseHttp = binding.httpCheckBox.isChecked();
                        AppConfig.matchMaxKeepTimeInSeconds = matchKeepSeconds;
                        AppConfig.syncPort = serverPort;
                        AppConfig.syncIp = serverIp;
                        AppConfig.syncDomain = serverDomain;
                        AppConfig.syncUseIp = binding.ipCheckBox.isChecked();
                        AppConfig.matchMinLiveScore = minLiveScorePercent / 100f;
                        AppConfig.screenSavorTime = screenSaverSeconds;
                        AppConfig.syncEnableBackgroundService = binding.backGroundSyncCheckBox.isChecked();
                        // The single limit is stored as a symmetric range, so 25 becomes min -25
                        // and max 25, whatever the two bounds were before.
                        AppConfig.alignMinX = -alignLimitX;
                        AppConfig.alignMaxX = alignLimitX;
                        AppConfig.alignMinY = -alignLimitY;
                        AppConfig.alignMaxY = alignLimitY;
                        AppConfig.alignMinZ = -alignLimitZ;
                        AppConfig.alignMaxZ = alignLimitZ;
                        AppConfig.syncKeepSynchedTransInDays = keepTransactionDays;

                        if (resolution != null) {
                            AppConfig.captureWidth = resolution.first;
                            AppConfig.captureHeight = resolution.second;
                        }

                        AppConfig.appearanceDevelopingClock = binding.clockCheckBox.isChecked();
                        AppConfig.developingDrawOverlayStatistics = binding.debugDataCheckBox.isChecked();
                        AppConfig.drawStatistics = binding.debugDataCheckBox.isChecked();
                        AppConfig.appearanceVersionGpsId = binding.gpsVersionIdCheckBox.isChecked();

                        // Persists the updated AppConfig values; if this throws, the screen stays
                        // open with the error shown, though the AppConfig fields have already been
                        // changed.
                        AppState.saveSettings();

                        // The screen closes only after a successful save; any earlier exception
                        // keeps it open.
                        context.finish();
                    } catch (Exception e) {
                        AppState.logError(SettingsActivity.class.getSimpleName(), e);
                        AppState.showException(context, e);
                    }
                }
            });

            binding.cancelSettingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingsActivity.this.finish();
                }
            });

            binding.exportDbButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingsActivity context = SettingsActivity.this;
                    try {

                        // Copies the database file reported by AppState.databaseHelper to
                        // face_rec.db inside AppState.exportPath; errors here show a message
                        // dialog rather than going through AppState.showException.
                        String source = AppState.databaseHelper.getDbInfo().path;
                        String target = new File(new File(AppState.exportPath), "face_rec.db").getPath();
                        new FileCopyTask(context, source, target).execute();
                    } catch (Exception e) {
                        AppUtils.showMessageDialog(context, "Error exporting database to log folder", e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            AppState.logError(SettingsActivity.class.getSimpleName(), e);
            AppState.showException(this, e);
        }
    }

    @Override
    public final void onPause() {
        try {
            super.onPause();
            // Passes null to AppState.cacheEmployee on every pause; failures here are logged but
            // not shown.
            AppState.cacheEmployee(null);
        } catch (Exception e) {
            AppState.logError(SettingsActivity.class.getSimpleName(), e);
        }
    }

    /**
     * Rounds half up before clamping, so 45.5 becomes 46 and 45.4 becomes 45.
     */
    public static int parseScaledInt(float value, int min, int max, String text) {
        int scaled = Math.round(value);
        return parseIntClamped(min, max, scaled, text);
    }

    // uses the entered text when present, otherwise the given value, and clamps it to [min, max]
    public static int parseIntClamped(int min, int max, int value, String text) {
        int result = value;
        if (!AppUtils.isBlank(text)) {
            // Text is parsed as it stands, without trimming, so "12a" or " 12" throws
            // NumberFormatException.
            result = Integer.parseInt(text);
        }
        // Bounds are inclusive: with min 1 and max 100, 0 gives 1, 150 gives 100 and 42 stays 42.
        if (result <= min) {
            return min;
        } else if (result >= max) {
            return max;
        } else {
            return result;
        }
    }

    public final void loadCameraResolutions() {
        ArrayList<Pair<Integer, Integer>> resList = new ArrayList<>();
        // Relies on AppState.appContext already being set; the activity's own context is not used
        // here.
        CameraManager camManager = (CameraManager)AppState.appContext.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics camera = null;
        try {
            // Takes the first camera that reports a front-facing lens; a failure to query the
            // cameras is only logged and leaves the list empty.
            List<String> availableCameras = Arrays.asList(camManager.getCameraIdList());
            for (String cameraId: availableCameras) {
                CameraCharacteristics camChar = camManager.getCameraCharacteristics(cameraId);
                Integer ld = camChar.get(CameraCharacteristics.LENS_FACING);
                if (ld != null && ld.equals(CameraMetadata.LENS_FACING_FRONT)) {
                    camera = camChar;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            AppState.logError("GetCameraCharacteristics", e);
        }

        if (camera != null)
        {
            StreamConfigurationMap previewSizes = camera.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Lists the sizes the camera offers for SurfaceTexture output, in the order the camera
            // reports them.
            Size[] previewSizesArray = previewSizes.getOutputSizes(SurfaceTexture.class);

            for (int i = 0; i < previewSizesArray.length; i++) {
                int w = previewSizesArray[i].getWidth();
                int h = previewSizesArray[i].getHeight();
                resList.add(new Pair<>(w, h));
            }
        }

        // store the loaded resolutions in the form's property.
        resolutions = resList;

        // populate the labels and select the configured preview resolution.
        for (int i = 0; i < resolutions.size(); i++) {
            Pair<Integer, Integer> res = resolutions.get(i);
            String label = res.first + " x " + res.second;
            resolutionLabels.add(label);
            // If several sizes match, the last one wins; with no front camera the list stays empty
            // and the index stays -1.
            if (res.first == AppConfig.captureWidth && res.second == AppConfig.captureHeight) {
                selectedResolutionIndex = i;
            }
        }
    }
}
