/*
 * Tests the live screen's controls with no licence stored, so every test starts after LiveActivity
 * has sent the device to the activation screen. It covers the settings login dialog, the menu
 * buttons and the screens they start, camera switching, the screen saver, cleanup of old
 * transactions, matching location fixes to stored locations, and the long-press context menu.
 * setUp points sync at port 0 and resets the database helper before building the activity, then
 * clears the queue of started activities so started() reads only what each test itself triggers.
 * tearDown unbinds the shared camera provider and restores the static fields in AppState,
 * AppConfig and LocationSync that the tests change.
 */
package com.bridelor.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;

import app.config.AppConfig;
import app.employee.DatabaseHelper;
import app.employee.Employee;
import app.employee.Transaction;
import app.jaldador.AppState;
import app.live.LiveCleanupTask;
import com.bridelor.facerecognition.uihelper.ScreenSaverImageView;
import location.LocationSync;
import server.SyncServer;

/** The live screen's controls around recognition, behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class LiveControlsTest {
    private LiveActivity live;
    private org.robolectric.android.controller.ActivityController<LiveActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestApp.syncTo(0); // this machine, nothing listening
        DatabaseHelper.instance = null;
        controller = Robolectric.buildActivity(LiveActivity.class).setup();
        live = controller.get();
        // Unlicensed: onResume sent the device to the activation screen.
        assertEquals(ActivationActivity.class.getName(), started());
        shadowOf(live).clearNextStartedActivities(); // and the permission request
    }

    @After
    public void tearDown() {
        // The camera provider is a shared static instance; unbinding keeps a lens bound in one
        // test from carrying into the next.
        androidx.camera.lifecycle.ProcessCameraProvider.sAppInstance.unbindAll();
        TestApp.resetSync();
        TestApp.stop();
        AppConfig.adminMode = false;
        AppConfig.frontCamera = true;
        AppState.cachedEmployee = null;
        AppState.lastUpdateTime = null;
        LocationSync.lastLatitude = 0;
        LocationSync.lastLongitude = 0;
    }

    /**
     * The id is also used as the name; reload brings the store in line with the database before
     * the test logs in.
     */
    private static void addEmployee(String id, String password, String roles) throws Exception {
        AppState.databaseHelper.insertUser(new Employee(id, id, null, null, null, null, true,
                password, roles, null, null, null, true));
        AppState.employeeStore.reload();
    }

    private String started() {
        return shadowOf(live).getNextStartedActivity().getComponent().getClassName();
    }

    private static String login(Dialog dialog, String name, String password) {
        ((EditText) dialog.findViewById(R.id.userNameText)).setText(name);
        ((EditText) dialog.findViewById(R.id.passwordText)).setText(password);
        dialog.findViewById(R.id.okButton).performClick();
        // The dialog's title doubles as its message line, so login returns what the dialog says
        // after OK is pressed.
        return ((TextView) dialog.findViewById(R.id.titleTextView)).getText().toString();
    }

    @Test
    public void settingsNeedAnAdminLoginWhichIsKept() throws Exception {
        addEmployee("boss", "secret", AppConfig.permissions(5));
        addEmployee("clerk", "secret", AppConfig.permissions(0));
        live.binding.settingsButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A wrong password and a user without enough roles give different messages, and both leave
        // the dialog open with no screen started.
        assertEquals("Wrong user name or password", login(dialog, "boss", "wrong"));
        assertEquals("Not enough privileges", login(dialog, "clerk", "secret"));
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(live).getNextStartedActivity());
        // The face button hands the login to the next face match.
        dialog.findViewById(R.id.faceButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(live.faceLoginRequested);
        assertEquals(5, live.faceLoginMode);

        live.binding.settingsButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        login(dialog, "boss", "secret");
        assertFalse(dialog.isShowing());
        assertEquals(SettingsActivity.class.getName(), started());
        // The login is kept: the context menu's Login item succeeds at once.
        shadowOf(contextMenu()).performItemClick(2);
        assertEquals("Login ok ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOptionsOpenTheirScreens() throws Exception {
        addEmployee("boss", "secret", AppConfig.permissions(5));
        AppConfig.adminMode = true; // an admin session passes the logins before users and settings
        View[] buttons = {live.binding.registerButton, live.binding.usersButton,
                live.binding.transButton, live.binding.logButton,
                live.binding.settingsButton, live.binding.locationsButton, live.binding.shiftsButton};
        Class<?>[] screens = {AddUserActivity.class, EmployeesActivity.class, TransListActivity.class,
                LogActivity.class, SettingsActivity.class, LocationsActivity.class, ShiftsActivity.class};
        // The two arrays pair each button with the screen it must start, by index; the menu is
        // opened again on each round because a click hides it.
        for (int i = 0; i < buttons.length; i++) {
            live.binding.menuButton.performClick();
            assertEquals(View.VISIBLE, live.binding.menuLayout.getVisibility());
            buttons[i].performClick();
            assertEquals(screens[i].getName(), started());
            assertEquals(View.INVISIBLE, live.binding.menuLayout.getVisibility());
        }
        live.binding.menuButton.performClick();
        // The close button also hides the open menu.
        live.binding.closeButton.performClick();
        assertEquals(View.INVISIBLE, live.binding.menuLayout.getVisibility());
    }

    @Test
    public void cameraSwitchChangesTheBoundLens() {
        live.startCamera();
        // The bind finishes through work posted to the main thread, so the looper is idled before
        // lensFacing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, androidx.camera.lifecycle.ProcessCameraProvider.sAppInstance.lensFacing);
        // One click changes the bound lens from 0 to 1; tearDown sets AppConfig.frontCamera back
        // to true for the next test.
        live.binding.cameraSwitchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, androidx.camera.lifecycle.ProcessCameraProvider.sAppInstance.lensFacing);
    }

    @Test
    public void screenSaverShowsAfterIdleTimeAndHidesOnTouch() {
        View saver = live.binding.screenSaverView;
        // shouldDetectFaces also drives the screen saver; right after setup the last touch is
        // recent, so the saver stays hidden.
        live.shouldDetectFaces();
        assertEquals(View.INVISIBLE, saver.getVisibility());
        // Moving the last touch back by screenSavorTime plus one second puts the idle time just
        // past the limit; with a limit of 60 the touch is set 61 s ago.
        live.screenSaver.lastTouchDate =
                new Date(System.currentTimeMillis() - (AppConfig.screenSavorTime + 1) * 1000L);
        live.shouldDetectFaces();
        assertEquals(View.VISIBLE, saver.getVisibility());
        // While the saver shows, the overlay is hidden, and the touch below reverses both.
        assertFalse(live.isOverlayVisible());
        // A tick 3 s old is past the 2 s step, so the next call must move the images and store a
        // newer tick.
        Date tick = new Date(System.currentTimeMillis() - 3000);
        live.screenSaver.lastTickDate = tick;
        live.shouldDetectFaces(); // the images move every 2 s
        assertTrue(live.screenSaver.lastTickDate.after(tick));
        // An ACTION_DOWN sent to the saver view itself at (10, 10) is enough to hide it.
        saver.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.INVISIBLE, saver.getVisibility());
        assertTrue(live.isOverlayVisible());
    }

    /** The saver view draws its own black background over all of itself once laid out. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenSaverDrawsBlackToItsEdges() {
        ScreenSaverImageView view = new ScreenSaverImageView(live, null);
        // Without a layout the view would have zero size; pixel (399, 299) is the bottom-right
        // corner, so it shows the black reaches the far edge.
        view.layout(0, 0, 400, 300);
        Bitmap drawn = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        assertEquals(Color.BLACK, drawn.getPixel(399, 299));
    }

    @Test
    public void cleanupDeletesOldSyncedTransactionsOnly() {
        long day = 24 * 3600 * 1000L;
        // One day past the keep period, so these rows are due for deletion; the recent ones are
        // only one day old.
        String old = DatabaseHelper.timeFormat.format(
                new Date(System.currentTimeMillis() - (AppConfig.syncKeepSynchedTransInDays + 1) * day));
        String recent = DatabaseHelper.timeFormat.format(new Date(System.currentTimeMillis() - day));
        // a is old and synced, b is old but unsynced, and c is recent and synced, so only a meets
        // both conditions for deletion.
        AppState.databaseHelper.insertTransaction(new Transaction(-1, "a", "", 1, 0, old, 80, true, null));
        AppState.databaseHelper.insertTransaction(new Transaction(-1, "b", "", 1, 0, old, 80, false, null));
        AppState.databaseHelper.insertTransaction(new Transaction(-1, "c", "", 1, 0, recent, 80, true, null));
        LiveCleanupTask cleanup = live.dataCleanup;
        cleanup.cleanOldData(); // the first cleanup comes about 10 s after the start
        // This first call deletes nothing, as the unchanged a b c shows.
        assertEquals("a b c", users());
        // Setting lastCleanup 30 minutes back lets the next call run, and it removes only a.
        cleanup.lastCleanup = new Date(System.currentTimeMillis() - 30 * 60 * 1000L);
        cleanup.cleanOldData();
        assertEquals("b c", users());
    }

    private static String users() {
        StringBuilder users = new StringBuilder();
        // Reads Trans directly in UserId order and joins the ids with single spaces, for example a
        // b c.
        try (Cursor cursor = AppState.databaseHelper.getReadableDatabase()
                .rawQuery("SELECT UserId FROM Trans ORDER BY UserId", null)) {
            while (cursor.moveToNext()) users.append(users.length() > 0 ? " " : "").append(cursor.getString(0));
        }
        return users.toString();
    }

    @Test
    public void fixesMatchStoredLocationsWithinTheirRadiusAndReachTheServer() throws Exception {
        // Port 0 lets the system pick a free port, and the app's sync is then pointed at the port
        // actually bound.
        SyncServer server = new SyncServer(0, null);
        TestApp.syncTo(server.http.getAddress().getPort());
        String insert = "INSERT INTO Location(Id, Name, Longitude, Latitude, Radius) VALUES (?, ?, ?, ?, ?)";
        // Columns run Id, Name, Longitude, Latitude, Radius, so Gate is at longitude 30, latitude
        // 50, and Yard at longitude 31, latitude 51, both with radius 100.
        AppState.databaseHelper.getWritableDatabase().execSQL(insert, new Object[]{1, "Gate", 30.0, 50.0, 100.0});
        AppState.databaseHelper.getWritableDatabase().execSQL(insert, new Object[]{2, "Yard", 31.0, 51.0, 100.0});
        AppState.locationAndDeviceInfo.fillDeviceInfo();
        live.locationHelper.startLocationUpdates();
        shadowOf(Looper.getMainLooper()).idle();
        LocationManager manager = (LocationManager) live.getSystemService(Context.LOCATION_SERVICE);

        // fix takes latitude first, so this point lies 0.0005 degrees of latitude north of Yard,
        // inside its radius, and Yard (id 2) is picked.
        shadowOf(manager).simulateLocation(fix(51.0005, 31.0)); // about 56 m from Yard
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AppState.locationAndDeviceInfo.nearestLocation.id);
        live.statusBar.refreshStatus();
        assertEquals(" Yard ", live.binding.locationText.getText().toString());
        // The shown coordinates put latitude first with six decimals, padded by a space on each
        // side.
        assertEquals(" (51.000500, 31.000000) ", live.binding.coordsText.getText().toString());
        // The upload body lists longitude before latitude, each as a six-decimal string.
        TestApp.await(() -> server.uploads.contains("{\"longitude\":\"31.000000\",\"latitude\":\"51.000500\",\"appVersion\":\"2.05\"}"));
        server.stop();

        // The clock is moved on 31 s before each later fix, so the next simulated fix arrives
        // after that much time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        shadowOf(manager).simulateLocation(fix(52.0, 32.0)); // outside every radius
        shadowOf(Looper.getMainLooper()).idle();
        // No stored location is within its radius, so nearestLocation is cleared, yet
        // getNearestLocation does not return null: it gives Gate.
        assertNull(AppState.locationAndDeviceInfo.nearestLocation);
        assertEquals("Gate", AppState.locationAndDeviceInfo.getNearestLocation().name);
        controller.pause(); // no fixes while paused
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        shadowOf(manager).simulateLocation(fix(51.0005, 31.0));
        shadowOf(Looper.getMainLooper()).idle();
        // This is the same point that matched Yard before; null here shows the paused screen did
        // not handle the fix.
        assertNull(AppState.locationAndDeviceInfo.nearestLocation);
    }

    private ListView contextMenu() {
        // A long click on the menu button opens the context menu as an AlertDialog;
        // performLongClick returns true only if the click was handled.
        assertTrue(live.binding.menuButton.performLongClick());
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void contextMenuOffersItsItemsAndTheResetsRun() {
        live.startCamera();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = contextMenu();
        // Six items, with the camera started above; the two resets at positions 0 and 1 pass as
        // long as neither click throws.
        assertEquals(6, menu.getCount());
        assertEquals("Reset color hist", menu.getItemAtPosition(0).toString());
        shadowOf(menu).performItemClick(0);
        // contextMenu() is called again, so the second item is clicked on a newly opened menu.
        shadowOf(contextMenu()).performItemClick(1); // Reset liveness hist
    }

    private static Location fix(double latitude, double longitude) {
        // A GPS fix stamped with the current wall time and elapsed realtime, so each simulated fix
        // carries fresh timestamps.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
