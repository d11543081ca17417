package app.command;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import app.config.AppConfig;
import app.core.SyncLock;
import app.employee.AppUtils;
import app.employee.DatabaseHelper;
import app.employee.DeviceInfo;
import app.employee.Employee;
import app.employee.FaceEntry;
import app.employee.Shift;
import app.jaldador.AppState;
import app.sync.SyncResult;
import app.network.ResponseHelper;

import java.util.ArrayList;
import java.util.Date;

/**
 * Applies server sync commands to the local database and reports each outcome as a SyncResult
 * status code.
 */
public final class CommandExecutor {

    public final SyncLock state = new SyncLock();

    /**
     * Starts one GetCommands request per block of 20 ids up to lastId, all with the same lastId;
     * zero or negative lastId starts none, and exceptions are logged, not rethrown.
     */
    public static void runCommands(CommandExecutor self, int lastId) {
        try {
            // one request per batch of 20, while fewer than 15 are running
            int batches = lastId / 20;
            // Rounds up, so a partial block still gets a request: lastId 45 gives 2 full blocks,
            // and 45 > 40 adds a third.
            if (batches * 20 < lastId) {
                batches++;
            }
            // The running-command limit is rechecked before every request, so fewer than the
            // computed batches may start.
            for (int i = 0; i < batches && AppConfig.counter < 15; i++) {
                ResponseHelper get = new GetCommandRequest(new GetCommandsCallback(self, lastId));
                AppState.adjustCounter(1);
                AppConfig.commandsTotalCount++;
                // Marked busy before execute so the state is already set when the task begins.
                self.state.busy = true;
                get.send();
            }
        } catch (Exception e) {
            AppState.logError("ASyncCommands.getCommands", e);
        }
    }

    /**
     * Status codes used here: 1 success, 2 unknown cmd, 3 unexpected exception, 8 delete failure;
     * other codes come from the per-command methods.
     */
    public static SyncResult executeCommand(CommandExecutor self, SyncData result) {
        SyncResult outcome;
        try {
            switch (result.cmd) {
                case 1:
                    outcome = executeLocations(result);
                    // Reached only if executeLocations returns; if it throws, the outer catch
                    // returns 3 and isLoading stays unchanged.
                    AppState.isLoading = true;
                    break;
                case 2:
                    outcome = executeUserUpdate(result);
                    // Set even when executeUserUpdate returns an error code, because that method
                    // reports failures instead of throwing.
                    AppState.isScanning = true;
                    break;
                case 3:
                    try {
                        // The user to delete is identified by result.department, as in
                        // executeUserUpdate.
                        AppState.databaseHelper.deleteUser(result.department);
                        outcome = new SyncResult(result.id, 1, (String) null);
                    } catch (Exception ex) {
                        AppState.logError("SyncCommands.executeUserDelete", ex);
                        outcome = new SyncResult(result.id, 8, ex);
                    }
                    // Set whether the delete succeeded or failed.
                    AppState.isScanning = true;
                    break;
                case 4:
                    outcome = executeShifts(result);
                    break;
                default:
                    outcome = new SyncResult(result.id, 2, (String) null);
                    break;
            }
        } catch (Exception ex) {
            AppState.logError("SyncCommands.executeCommand", ex);
            outcome = new SyncResult(result.id, 3, ex);
        }
        return outcome;
    }

    // handle locations
    public static SyncResult executeLocations(SyncData result) {
        // Group id and name come only from the first names entry; both are null when names is null
        // or empty.
        DeviceInfo deviceInfos = new DeviceInfo(result.sapid, result.remarks
                , result.names == null || result.names.size() == 0 ? null : "" + ((SyncData.NameEntry) result.names.get(0)).id
                , result.names == null || result.names.size() == 0 ? null : ((SyncData.NameEntry) result.names.get(0)).name, null);

        SQLiteDatabase db = AppState.databaseHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("Name", deviceInfos.name);
            values.put("GroupId", deviceInfos.groupId);
            values.put("GroupName", deviceInfos.groupName);
            // A null where clause updates every row of DeviceInfo.
            db.update("DeviceInfo", values, null, null);
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            db.endTransaction();
            throw e;
        }
        // --------------------------------------------------------
        // Clear the current locations and store the new ones
        // --------------------------------------------------------
        AppState.databaseHelper.clearLocations();
        for (SyncData.FaceRecord item : (ArrayList<SyncData.FaceRecord>) result.items) {
            String timeZone = androidx.activity.ActivityUtils.appendIntAndString(new StringBuilder(), item.timeZone, "");
            SQLiteDatabase locationDb = AppState.databaseHelper.getWritableDatabase();
            locationDb.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("Id", Long.valueOf(item.id));
                values.put("Name", item.name);
                values.put("Address", item.address);
                values.put("Longitude", Double.valueOf(item.longitude));
                values.put("Latitude", Double.valueOf(item.latitude));
                values.put("Radius", Double.valueOf(item.radius));
                values.put("TimeZone", timeZone);
                // A duplicate Id throws here, the loop stops and later items are not stored.
                locationDb.insertOrThrow("Location", null, values);
                locationDb.setTransactionSuccessful();
                locationDb.endTransaction();
            } catch (Exception e) {
                locationDb.endTransaction();
                throw e;
            }
        }
        return new SyncResult(result.id, 1, (String) null);
    }

    // update the shift of the same day if there is one, otherwise insert it
    public static SyncResult executeShifts(SyncData result) throws Exception {
        if (result.pending == null) {
            throw new Exception("Shifts cannot be null!");
        }
        int lasterror = 1;
        for (SyncData.PersonRecord s : (ArrayList<SyncData.PersonRecord>) result.pending) {
            if (s.id <= 0L) {
                lasterror = 12;
                continue;
            }
            if (AppUtils.isBlank(s.name)) {
                lasterror = 13;
                continue;
            }
            if (AppUtils.isBlank(s.userId)) {
                lasterror = 14;
                continue;
            }
            if (s.startDate == null || s.endDate == null) {
                lasterror = 11;
                continue;
            }
            // Looks up existing shifts of this user between the start and end timestamps derived
            // from startDate.
            ArrayList edit = AppState.databaseHelper.getShifts(s.userId
                    , DatabaseHelper.toStartTimestamp(s.startDate)
                    , DatabaseHelper.toEndTimestamp(s.startDate));
            if (edit.size() > 0) {
                // Only the first match is updated, and it keeps its local Id; the server id is not
                // written on update.
                long shiftId = ((Shift) edit.get(0)).id;
                String start = s.startDate != null ? DatabaseHelper.timeFormat.format(s.startDate) : null;
                String end = s.endDate != null ? DatabaseHelper.timeFormat.format(s.endDate) : null;
                SQLiteDatabase db = AppState.databaseHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    ContentValues values = new ContentValues();
                    values.put("UserId", s.userId);
                    values.put("Name", s.name);
                    values.put("StartDate", start);
                    values.put("EndDate", end);
                    values.put("SapShiftId", s.sapShiftId);
                    // shiftId is a long, so the where clause holds only digits.
                    db.update("Shifts", values, "Id = " + shiftId, null);
                    db.setTransactionSuccessful();
                    db.endTransaction();
                } catch (Exception e) {
                    db.endTransaction();
                    throw e;
                }
            } else {
                String start = s.startDate != null ? DatabaseHelper.timeFormat.format(s.startDate) : null;
                String end = s.endDate != null ? DatabaseHelper.timeFormat.format(s.endDate) : null;
                SQLiteDatabase db = AppState.databaseHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    ContentValues values = new ContentValues();
                    values.put("Id", Long.valueOf(s.id));
                    values.put("UserId", s.userId);
                    values.put("Name", s.name);
                    values.put("StartDate", start);
                    values.put("EndDate", end);
                    values.put("SapShiftId", s.sapShiftId);
                    // Inserts with the server id; an existing Id throws, stopping the loop while
                    // earlier shifts stay committed.
                    db.insertOrThrow("Shifts", null, values);
                    db.setTransactionSuccessful();
                    db.endTransaction();
                } catch (Exception e) {
                    db.endTransaction();
                    throw e;
                }
            }
        }
        return new SyncResult(result.id, lasterror, (String) null);
    }

    // handle user updates
    public static SyncResult executeUserUpdate(SyncData result) {
        if (AppUtils.isBlank(result.department)) {
            // department (id) is mandatory
            return new SyncResult(result.id, 4, (String) null);
        }
        if (AppUtils.isBlank(result.sapid)) {
            // sapId cannot be null
            result.sapid = "";
        }
        Employee edit;
        try {
            edit = AppState.employeeStore.findOrLoad(result.department);
        } catch (Exception ex) {
            AppState.logError("SyncCommands.executeUserUpdate.getUserById", ex);
            return new SyncResult(result.id, 9, ex);
        }
        if (edit != null) {
            // Starts from a copy of the stored user, then clears name and remark and overwrites
            // the server-owned fields.
            Employee changed = new Employee(edit);
            changed.lastName = null;
            changed.active = true;
            changed.editDate = DatabaseHelper.timeFormat.format(new Date());
            // Marks the record as coming from the server and already synced.
            changed.editorId = "<SERVER>";
            changed.extra = null;
            changed.synchronized_ = true;
            changed.email = result.trace;
            changed.department = result.imageUrl;
            changed.firstName = result.sapid;
            changed.password = result.userName;
            changed.roles = result.phone;
            changed.groups = result.joinNames();
            Pair<Employee, FaceEntry> update = new Pair<Employee, FaceEntry>(
                    changed
                    , new FaceEntry(
                    -1L, changed.id
                    , result.photo
                    , result.faceTemplate
                    , null
                    , false
                    , true
                    , "0"
                    , 0.0f
                    , 0.0f
                    , 0.0f
            )
            );
            try {
                // The user update and photo insert are separate calls; if insertPhoto fails, the
                // user is already updated and 8 is returned.
                AppState.databaseHelper.updateUser(update.first);
                AppState.databaseHelper.getPhotosByUser(update.first.id);
                AppState.databaseHelper.insertPhoto(update.second);
            } catch (Exception ex) {
                AppState.logError("SyncCommands.executeUserUpdate.userEdit", ex);
                return new SyncResult(result.id, 8, ex);
            }
        } else {
            Employee created = new Employee(result.department
                    , result.sapid
                    , null
                    , result.trace
                    , result.imageUrl
                    , result.joinNames()
                    , true
                    , result.userName
                    , result.phone
                    , DatabaseHelper.timeFormat.format(new Date())
                    , "<SERVER>"
                    , null
                    , true
            );
            Pair<Employee, FaceEntry> insert = new Pair<Employee, FaceEntry>(
                    created
                    , new FaceEntry(
                    -1L, created.id
                    , result.photo
                    , result.faceTemplate
                    , null
                    , false
                    , true
                    , "0"
                    , 0.0f
                    , 0.0f
                    , 0.0f
            )
            );
            try {
                // The user is inserted before the photo; if the photo insert fails, the user row
                // stays and 8 is returned.
                AppState.databaseHelper.insertUser(insert.first);
                AppState.databaseHelper.insertPhoto(insert.second);
            } catch (Exception ex) {
                AppState.logError("SyncCommands.executeUserUpdate.userAdd", ex);
                return new SyncResult(result.id, 8, ex);
            }
        }
        return new SyncResult(result.id, 1, (String) null);
    }

}
