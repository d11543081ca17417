/*
 * Checks that values saved on the settings screen are reloaded by AppState.initialize and shown
 * again when the screen reopens, and that an invalid IP or a blank domain is refused without
 * saving. setUp reads every public static non-final AppConfig field by reflection into a map, and
 * tearDown writes each value back. That way changes made by the screen or by the test do not leak
 * into other tests.
 */
package com.bridelor.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.util.Size;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import app.config.AppConfig;
import app.jaldador.AppState;
import viewbinding.SettingsActivityBinding;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Map<Field, Object> saved = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // getFields returns only public fields, so only those are saved and restored.
        for (Field f : AppConfig.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                saved.put(f, f.get(null));
            }
        }
        TestApp.start();
    }

    @After
    public void tearDown() throws Exception {
        for (Map.Entry<Field, Object> e : saved.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
        TestApp.stop();
    }

    @Test
    public void savedSettingsAreReadBackAtTheNextStart() {
        // A front camera offering 640x480 and 1280x720 gives the resolution spinner those two
        // labels.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_FRONT);
        shadowOf(front).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder
                .newBuilder().addOutputSize(new Size(640, 480)).addOutputSize(new Size(1280, 720)).build());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("1", front);
        // The preset values make the screen select "1280 x 720" and open with the IP field
        // disabled.
        AppConfig.captureWidth = 1280;
        AppConfig.captureHeight = 720;
        AppConfig.syncUseIp = false;
        AppConfig.developingDrawOverlayStatistics = false;
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        SettingsActivityBinding b = activity.binding;
        // The ratio is shown as a percentage: "30" entered below is read back as 0.30f.
        assertEquals("15", b.minFaceSizeRatioEdit.getText().toString());
        assertEquals("1280 x 720", b.camResolutionSpinner.getSelectedItem());
        b.camResolutionSpinner.setSelection(activity.resolutionLabels.indexOf("640 x 480"));
        assertFalse(b.serverIpEdit.isEnabled());
        // Checking the IP box enables the IP field and disables the domain field.
        b.ipCheckBox.performClick();
        assertTrue(b.serverIpEdit.isEnabled());
        assertFalse(b.serverDomainEdit.isEnabled());
        b.serverIpEdit.setText("127.0.0.1");
        b.serverPortEdit.setText("8090");
        b.minFaceSizeRatioEdit.setText("30");
        // "25" is read back as alignMinX -25.
        b.xAlignEdit.setText("25");
        // The read-back below expects matchMaxKeepTimeInSeconds to be 20, not the 99 entered here.
        b.secondsMatchCountEdit.setText("99");
        // The box starts unchecked, so one click turns it on, and drawStatistics is true after
        // reload.
        b.debugDataCheckBox.performClick();
        b.saveSettingsButton.performClick();
        assertTrue(activity.isFinishing());

        // A new process starts from the compiled-in values.
        AppConfig.syncIp = "";
        // The statics are reset to other values so the asserts after initialize can only pass if
        // the values come from saved storage.
        AppConfig.syncPort = 80;
        AppConfig.syncUseIp = false;
        AppConfig.matchMinFaceSize = 0.15f;
        AppConfig.alignMinX = -20;
        AppConfig.matchMaxKeepTimeInSeconds = 5;
        AppConfig.captureWidth = 1280;
        AppConfig.developingDrawOverlayStatistics = false;
        AppConfig.drawStatistics = false;
        AppState.initialize(RuntimeEnvironment.getApplication());
        assertEquals("127.0.0.1", AppConfig.syncIp);
        assertEquals(8090, AppConfig.syncPort);
        assertTrue(AppConfig.syncUseIp);
        assertEquals(0.30f, AppConfig.matchMinFaceSize, 1e-6);
        assertEquals(-25f, AppConfig.alignMinX, 0);
        assertEquals(20, AppConfig.matchMaxKeepTimeInSeconds);
        assertEquals(640, AppConfig.captureWidth);
        assertTrue(AppConfig.drawStatistics); // follows the saved overlay statistics
        // A newly opened screen fills its fields from the reloaded values.
        SettingsActivity again = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("30", again.binding.minFaceSizeRatioEdit.getText().toString());
        assertEquals("8090", again.binding.serverPortEdit.getText().toString());
    }

    @Test
    public void badAddressOrEmptyDomainIsRefused() {
        AppConfig.syncUseIp = true;
        AppConfig.syncIp = "10.0.0.1";
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // 300 is over 255, so a toast refuses the address and syncIp keeps its old value.
        activity.binding.serverIpEdit.setText("300.1.1.1");
        activity.binding.saveSettingsButton.performClick();
        assertEquals("Error: IP format not correct!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("10.0.0.1", AppConfig.syncIp);

        // The box started checked, so this click unchecks it and the domain is validated instead;
        // a blank domain is refused, and syncUseIp stays true because nothing was saved.
        activity.binding.ipCheckBox.performClick();
        activity.binding.serverDomainEdit.setText(" ");
        activity.binding.saveSettingsButton.performClick();
        assertEquals("Error: Server domain is empty!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(AppConfig.syncUseIp);
    }
}
