/*
 * Checks the activation screen that LiveActivity starts when no licence is stored: the device id
 * is shown, copied to the clipboard and pasted into the licence field, a typed licence is saved
 * trimmed and then refused with an error dialog, and Exit closes both screens. setUp clears
 * DatabaseHelper.instance before building LiveActivity, then builds the activation screen from the
 * intent LiveActivity actually started. tearDown sets AppState.isReady back to false.
 */
package com.bridelor.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.employee.DatabaseHelper;
import app.jaldador.AppState;

/** The activation screen as LiveActivity opens it on a device without a licence. */
@RunWith(RobolectricTestRunner.class)
public class ActivationActivityTest {

    private ActivityController<LiveActivity> live;
    private ActivationActivity screen;

    @Before
    public void setUp() {
        DatabaseHelper.instance = null;
        live = Robolectric.buildActivity(LiveActivity.class).setup();
        // getNextStartedActivity returns the intent LiveActivity fired during setup(); the
        // class-name check proves it was the activation screen and not another one.
        Intent intent = Shadows.shadowOf(live.get()).getNextStartedActivity();
        assertEquals(ActivationActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        AppState.isReady = false;
    }

    @Test
    public void showsCopiesAndPastesTheDeviceId() {
        assertFalse(AppState.deviceId.isEmpty());
        assertEquals(AppState.deviceId, screen.binding.deviceIdText.getText().toString());
        screen.binding.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AppState.deviceId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Paste reads the clipboard filled by the copy just above, so the two clicks must run in
        // this order.
        screen.binding.pasteButton.performClick();
        assertEquals(AppState.deviceId, screen.binding.licenseInput.getText().toString());
    }

    @Test
    public void storesTheTrimmedLicenceRefusesItAndExitClosesTheApp() {
        screen.binding.licenseInput.setText("  ABC-123  ");
        screen.binding.saveButton.performClick();
        // The licence is written before it is checked: the trimmed key is stored even though the
        // dialog below then refuses it.
        assertEquals("ABC-123", AppState.databaseHelper.getDeviceInfos().get(0).license);
        ShadowAlertDialog dialog = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Activation error", dialog.getTitle().toString());
        assertEquals("Please check the license key!", dialog.getMessage().toString());
        assertFalse(screen.isFinishing());

        screen.binding.exitButton.performClick();
        assertTrue(screen.isFinishing());
        // After Exit, cycling the live screen through pause and resume must make it finish as
        // well.
        live.pause().resume();
        assertTrue(live.get().isFinishing());
    }
}
