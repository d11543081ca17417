/*
 * Runs the app's sync against a SyncServer in the same process: each test writes the sync settings
 * to shared preferences, starts the app, then triggers SyncManager, AddAttendanceRequest or
 * BackSyncService and polls with await until the database or the server's recorded lists show the
 * outcome. Marks go in through DatabaseHelper and are read back by scanning the whole transaction
 * list. Tests share static app state, so tearDown clears debug mode and resets sync before
 * stopping the app.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bridelor.facerecognition.TestApp.await;

import android.content.Context;

import app.command.AddAttendanceRequest;
import app.config.AppConfig;
import app.employee.Employee;
import app.employee.WorkLocation;
import app.employee.RecentRecords;
import app.employee.Shift;
import app.employee.Transaction;
import app.jaldador.AppState;

import com.bridelor.facerecognition.TestApp;
import com.bridelor.facerecognition.communication.BackSyncService;
import com.bridelor.facerecognition.crashreport.ApplicationClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;

import server.SyncServer;

/**
 * Protocol A against the stand-in server on a free local port, reached through the app's own
 * sync settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolATest {
    SyncServer server;

    /** Starts the stand-in and points the app at it with the settings it reads at start. */
    static SyncServer startServerAndApp(int protocol) throws Exception {
        // Port 0 lets the system pick a free port; the one chosen is read back from server.http
        // for the settings.
        SyncServer server = new SyncServer(0, null);
        RuntimeEnvironment.getApplication().getSharedPreferences("FaceReC_EData", Context.MODE_PRIVATE).edit()
                .putInt("VersionForSettings", 5).putBoolean("SyncUseHttp", true).putBoolean("SyncUseIp", true)
                .putString("SyncIP", "127.0.0.1").putInt("SyncPort", server.http.getAddress().getPort()).commit();
        TestApp.start();
        // Set after TestApp.start, so it replaces whatever value start loaded.
        AppConfig.syncProtocol = protocol;
        return server;
    }

    static long mark(String userId) {
        // Returns the new row's id; the timestamp and confidence 87 are what the upload test later
        // finds in the sent record.
        return AppState.databaseHelper.insertTransaction(new Transaction(-1L, userId, "", 1, 0, "20240305083000", 87, false, null));
    }

    static Transaction trans(long id) {
        // Re-queries on every call with no filter and scans for the id, so each await poll sees
        // fresh rows; an absent id gives null.
        for (Transaction t : AppState.databaseHelper.getTransactions(null, null, null, true, true, false, 0, 0, false, false, false, false, false, false)) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    static boolean logged(int kind, String tag) {
        // Holds the logger's monitor while scanning, so the list is not read mid-update by code
        // that locks the same object.
        synchronized (AppState.logger) {
            for (Object o : AppState.logger.records) {
                RecentRecords.Record r = (RecentRecords.Record) o;
                if (r.kind == kind && r.primary.equals(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Before
    public void setUp() throws Exception {
        server = startServerAndApp(2);
    }

    @After
    public void tearDown() {
        AppState.debugMode = false;
        server.stop();
        TestApp.resetSync();
        TestApp.stop();
    }

    @Test
    public void syncUploadsMarksAndOnlyAcceptedOnesBecomeSynced() throws Exception {
        // User 9 is on the server's refused list, user 7 is not.
        server.refused.add("9");
        long accepted = mark("7");
        long refused = mark("9");

        new SyncManager().sync();
        await(() -> trans(accepted).synchronized_);

        // get throws if no sent record has user 7; the checks pin the date, the confidence and
        // refId as the local row id.
        String record = server.attendance.stream().filter(r -> r.contains("\"sapid\":\"7\"")).findFirst().get();
        assertTrue(record, record.contains("\"date\":\"20240305083000\"") && record.contains("\"confidence\":\"87\"")
                && record.contains("\"refId\":\"" + accepted + "\""));
        // The refused mark stays unsynced, with one trial counted.
        assertFalse(trans(refused).synchronized_);
        assertEquals(1, trans(refused).trials);
    }

    @Test
    public void queuedCommandsChangeTheDatabaseAndReportTheirResults() throws Exception {
        server.queue("{\"CommandTypeId\":2,\"SAPId\":\"7\",\"Name\":\"Ann\",\"Email\":\"ann@example.com\",\"Department\":\"Sales\","
                + "\"Roles\":\"user\",\"Groups\":\"[{\\\"Id\\\":3,\\\"Name\\\":\\\"Day\\\"}]\"}");
        // User 8 is added here and removed by the next command, which the null getUser below
        // confirms.
        server.queue("{\"CommandTypeId\":2,\"SAPId\":\"8\",\"Name\":\"Bob\"}");
        server.queue("{\"CommandTypeId\":3,\"SAPId\":\"8\"}");
        server.queue("{\"CommandTypeId\":1,\"Name\":\"Gate\",\"Groups\":\"[{\\\"Id\\\":3,\\\"Name\\\":\\\"Day\\\"}]\",\"Locations\":"
                + "\"[{\\\"Id\\\":5,\\\"Name\\\":\\\"Main\\\",\\\"Address\\\":\\\"Street 1\\\",\\\"Longitude\\\":\\\"1.5\\\","
                + "\\\"Latitude\\\":\\\"2.5\\\",\\\"Radius\\\":\\\"100\\\",\\\"TimezoneId\\\":\\\"2\\\"}]\"}");
        server.queue("{\"CommandTypeId\":4,\"Shifts\":\"[{\\\"Id\\\":11,\\\"SapId\\\":\\\"7\\\",\\\"ShiftName\\\":\\\"Early\\\","
                + "\\\"StartDate\\\":\\\"2024-03-05T06:00:00\\\",\\\"EndDate\\\":\\\"2024-03-05 14:00:00\\\",\\\"SapshiftId\\\":\\\"E1\\\"}]\"}");
        // A shift with no start date is refused (11, sent as 10), also while debug mode checks the dates.
        server.queue("{\"CommandTypeId\":4,\"Shifts\":\"[{\\\"Id\\\":12,\\\"SapId\\\":\\\"7\\\",\\\"ShiftName\\\":\\\"Late\\\","
                + "\\\"StartDate\\\":\\\"\\\",\\\"EndDate\\\":\\\"2024-03-05 22:00:00\\\"}]\"}");
        AppState.debugMode = true;

        new SyncManager().sync();
        // Waits for one result per queued command; the checks use anyMatch and startsWith, so
        // neither result order nor trailing fields matter.
        await(() -> server.results.size() == 6);
        // The sixth command, the shift with an empty start, reports 10, while commands 1 to 5
        // report 0.
        assertTrue(server.results.toString(), server.results.stream().anyMatch(r -> r.startsWith("{\"commandId\":\"6\",\"result\":\"10\"")));

        for (int id = 1; id <= 5; id++) {
            String prefix = "{\"commandId\":\"" + id + "\",\"result\":\"0\"";
            assertTrue(server.results.toString(), server.results.stream().anyMatch(r -> r.startsWith(prefix)));
        }
        Employee ann = AppState.databaseHelper.getUser("7");
        assertEquals("Ann", ann.firstName);
        assertEquals("ann@example.com", ann.email);
        assertEquals("Sales", ann.department);
        assertEquals("user", ann.roles);
        // Groups arrives as JSON array text and is stored as the group's name.
        assertEquals("Day", ann.groups);
        assertNull(AppState.databaseHelper.getUser("8"));
        WorkLocation location = AppState.databaseHelper.getLocations().get(0);
        assertEquals("Main", location.name);
        // Longitude arrives as the text "1.5" and is stored as a number.
        assertEquals(1.5, location.longitude, 1e-6);
        assertEquals("2", location.timezone);
        assertEquals("Gate", AppState.databaseHelper.getDeviceInfos().get(0).name);
        assertEquals("Day", AppState.databaseHelper.getDeviceInfos().get(0).groupName);
        ArrayList<Shift> shifts = AppState.databaseHelper.getShifts("7", "20240305000000", "20240305235959");
        assertEquals("Early", shifts.get(0).name);
        // The end sent with a space instead of T is stored in the compact fourteen-digit form the
        // query bounds use.
        assertEquals("20240305140000", shifts.get(0).endDate);
    }

    @Test
    public void withTheServerDownNothingIsSyncedAndTheErrorIsLogged() throws Exception {
        // The server is stopped before the mark exists, so both the direct upload and the sync's
        // ping fail.
        server.stop();
        long id = mark("7");
        ArrayList<Transaction> records = new ArrayList<>();
        records.add(trans(id));

        AddAttendanceRequest.syncRecords(records);
        new SyncManager().sync();
        await(() -> logged(3, "HttpAddAttendance") && logged(2, "syncAttendance.HttpPing.error"));

        assertFalse(trans(id).synchronized_);
        // After both the direct upload and the full sync, the row still counts one trial.
        assertEquals(1, trans(id).trials);
        assertFalse(AppState.isFirstRun);
    }

    @Test
    public void backgroundServiceKeepsSyncingUntilDestroyed() throws Exception {
        // Background syncing on, an interval of 0 seconds and no activity counted as active, all
        // set before the service starts.
        AppConfig.syncEnableBackgroundService = true;
        AppConfig.syncIntervalSeconds = 0;
        ApplicationClass.activeActivityCount = 0;
        long first = mark("7");
        // startCommand(0, 1) delivers one start with no flags and start id 1, in the order
        // Robolectric's ServiceController takes them.
        ServiceController<BackSyncService> controller = Robolectric.buildService(BackSyncService.class).create().startCommand(0, 1);
        await(() -> trans(first).synchronized_);

        // Only the loop is left to send a later mark.
        long second = mark("7");
        await(() -> trans(second).synchronized_);

        // Set true right before destroy, so the false read afterwards comes from the shutdown, not
        // from earlier state.
        BackSyncService.isRunning = true;
        controller.destroy();
        // join waits at most five seconds; isAlive then shows the loop thread ended rather than
        // the wait timing out.
        controller.get().loop.join(5000);
        assertFalse(controller.get().loop.isAlive());
        assertFalse(BackSyncService.isRunning);
    }
}
