/*
 * Applies commands fetched from a server to the local SQLite store and turns each one into a
 * SyncResult holding the command id and a numeric status. runCommands starts GetCommands requests,
 * each with a GetCommandsCallback bound to this executor, and marks its SyncLock busy.
 * executeCommand sends one command by type to the location, user update, user delete or shift
 * handler. Status 1 means success; the other codes used here are 2 for an unknown type, 3 for an
 * exception escaping a handler, 4 for a blank sapId, 8 and 9 for user write and lookup failures,
 * and 11 to 14 for rejected shifts.
 */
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
import app.network.ServerRequest;

import java.util.ArrayList;
import java.util.Date;

public final class CommandExecutor {

    /**
     * Busy flag that runCommands sets to true for every request it starts; each
     * GetCommandsCallback is given this executor and so can reach it.
     */
    public final SyncLock state = new SyncLock();

    /**
     * Starts one GetCommands request per block of 20 commands up to count, all with the same count;
     * zero or negative count starts none, and exceptions are logged, not rethrown.
     */
    public static void runCommands(CommandExecutor self, int count) {
        try {
            // one request per batch of 20, while fewer than 15 are running
            int batches = count / 20;
            // Rounds up, so a partial block still gets a request: count 45 gives 2 full blocks,
            // and 45 > 40 adds a third.
            if (batches * 20 < count) {
                batches++;
            }
            // AppConfig.counter is read again before each request, so the loop stops once it
            // reaches 15 even if blocks are left.
            for (int i = 0; i < batches && AppConfig.counter < 15; i++) {
                // Each callback carries the full count, not the size of its own block.
                ServerRequest get = new GetCommandRequest(new GetCommandsCallback(self, count));
                AppState.adjustCounter(1);
                // This counts requests started, not commands.
                AppConfig.commandsTotalCount++;
                self.state.busy = true;
                get.send();
            }
        } catch (Exception e) {
            AppState.logError("ASyncCommands.getCommands", e);
        }
    }

    /**
     * Dispatches on commandType and never throws. Any exception a handler lets escape, such as
     * executeShifts rejecting a null shift list, is logged and returned as status 3 with the
     * exception attached. isLoading and isScanning are set only after the handler returns, and
     * only for types 1 to 3; type 4 changes neither flag.
     */
    public static SyncResult executeCommand(CommandExecutor self, SyncData command) {
        SyncResult outcome;
        try {
            switch (command.commandType) {
                case 1:
                    outcome = executeLocations(command);
                    AppState.isLoading = true;
                    break;
                case 2:
                    outcome = executeUserUpdate(command);
                    AppState.isScanning = true;
                    break;
                case 3:
                    try {
                        // The user to delete is identified by command.sapId, as in
                        // executeUserUpdate.
                        AppState.databaseHelper.deleteUser(command.sapId);
                        // Nothing deleteUser reports is read, so status 1 only means the call did
                        // not throw.
                        outcome = new SyncResult(command.id, 1, (String) null);
                    } catch (Exception ex) {
                        AppState.logError("SyncCommands.executeUserDelete", ex);
                        // A delete failure uses status 8, the same code as failed user writes, and
                        // is caught here, so isScanning is still set afterwards.
                        outcome = new SyncResult(command.id, 8, ex);
                    }
                    AppState.isScanning = true;
                    break;
                case 4:
                    outcome = executeShifts(command);
                    break;
                default:
                    // An unknown type returns status 2 without touching the database or either
                    // state flag.
                    outcome = new SyncResult(command.id, 2, (String) null);
                    break;
            }
        } catch (Exception ex) {
            AppState.logError("SyncCommands.executeCommand", ex);
            outcome = new SyncResult(command.id, 3, ex);
        }
        return outcome;
    }

    // handle locations
    public static SyncResult executeLocations(SyncData command) {
        // Replaces the device record and the whole location list from one command. Only the first
        // entry of groups is used, with its id turned into a string; a null or empty groups list
        // stores null group fields. A null locations list throws after the clear has run. An
        // insert failure is rethrown after earlier locations are already committed, because each
        // location has its own transaction. executeCommand reports both cases as status 3.
        DeviceInfo deviceInfo = new DeviceInfo(command.name, command.macAddress
                , command.groups == null || command.groups.size() == 0 ? null : "" + ((SyncData.GroupRecord) command.groups.get(0)).id
                , command.groups == null || command.groups.size() == 0 ? null : ((SyncData.GroupRecord) command.groups.get(0)).name, null);

        SQLiteDatabase db = AppState.databaseHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("Name", deviceInfo.name);
            values.put("GroupId", deviceInfo.groupId);
            values.put("GroupName", deviceInfo.groupName);
            // With a null where clause this updates every row of DeviceInfo; the MAC address given
            // to DeviceInfo is not among the columns written.
            db.update("DeviceInfo", values, null, null);
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            // setTransactionSuccessful was not reached, so ending the transaction here rolls the
            // update back before the exception is rethrown.
            db.endTransaction();
            throw e;
        }
        // --------------------------------------------------------
        // Clear the current locations and store the new ones
        // --------------------------------------------------------
        AppState.databaseHelper.clearLocations();
        for (SyncData.LocationRecord item : (ArrayList<SyncData.LocationRecord>) command.locations) {
            // TimeZone is stored as the text this call builds from item.timeZone, not as a number.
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
                // If insertOrThrow fails, for example on a constraint violation, the loop ends and
                // later locations in the list are not stored.
                locationDb.insertOrThrow("Location", null, values);
                locationDb.setTransactionSuccessful();
                locationDb.endTransaction();
            } catch (Exception e) {
                locationDb.endTransaction();
                throw e;
            }
        }
        return new SyncResult(command.id, 1, (String) null);
    }

    // update the shift of the same day if there is one, otherwise insert it
    public static SyncResult executeShifts(SyncData command) throws Exception {
        // Checks each shift in turn. A shift that fails a check is skipped and the loop goes on,
        // so one bad entry does not stop the rest from being saved. The status returned is the
        // code of the last rejected shift, or 1 if none was rejected: for [valid, blank name,
        // valid], both valid shifts are written and 13 is returned. The checks run in the order
        // id, name, userId, dates, so a shift that fails several gets the first code that matches.
        if (command.shifts == null) {
            throw new Exception("Shifts cannot be null!");
        }
        int lastError = 1;
        for (SyncData.ShiftRecord shift : (ArrayList<SyncData.ShiftRecord>) command.shifts) {
            if (shift.id <= 0L) {
                lastError = 12;
                continue;
            }
            if (AppUtils.isBlank(shift.name)) {
                lastError = 13;
                continue;
            }
            if (AppUtils.isBlank(shift.userId)) {
                lastError = 14;
                continue;
            }
            if (shift.startDate == null || shift.endDate == null) {
                lastError = 11;
                continue;
            }
            // Looks for a stored shift of the same user between two bounds that are both computed
            // from startDate; endDate plays no part in the match.
            ArrayList existing = AppState.databaseHelper.getShifts(shift.userId
                    , DatabaseHelper.toStartTimestamp(shift.startDate)
                    , DatabaseHelper.toEndTimestamp(shift.startDate));
            if (existing.size() > 0) {
                // Only the first match is updated, and it keeps its own Id; the incoming shift.id
                // is used only when inserting.
                long shiftId = ((Shift) existing.get(0)).id;
                String start = shift.startDate != null ? DatabaseHelper.timeFormat.format(shift.startDate) : null;
                String end = shift.endDate != null ? DatabaseHelper.timeFormat.format(shift.endDate) : null;
                SQLiteDatabase db = AppState.databaseHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    ContentValues values = new ContentValues();
                    values.put("UserId", shift.userId);
                    values.put("Name", shift.name);
                    values.put("StartDate", start);
                    values.put("EndDate", end);
                    values.put("SapShiftId", shift.sapShiftId);
                    // The where clause is built from the long id of the match, so only that row
                    // changes.
                    db.update("Shifts", values, "Id = " + shiftId, null);
                    db.setTransactionSuccessful();
                    db.endTransaction();
                } catch (Exception e) {
                    db.endTransaction();
                    throw e;
                }
            } else {
                String start = shift.startDate != null ? DatabaseHelper.timeFormat.format(shift.startDate) : null;
                String end = shift.endDate != null ? DatabaseHelper.timeFormat.format(shift.endDate) : null;
                SQLiteDatabase db = AppState.databaseHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    ContentValues values = new ContentValues();
                    values.put("Id", Long.valueOf(shift.id));
                    values.put("UserId", shift.userId);
                    values.put("Name", shift.name);
                    values.put("StartDate", start);
                    values.put("EndDate", end);
                    values.put("SapShiftId", shift.sapShiftId);
                    // A failed insert is rethrown, which skips the remaining shifts and becomes
                    // status 3 in executeCommand; shifts already written stay.
                    db.insertOrThrow("Shifts", null, values);
                    db.setTransactionSuccessful();
                    db.endTransaction();
                } catch (Exception e) {
                    db.endTransaction();
                    throw e;
                }
            }
        }
        return new SyncResult(command.id, lastError, (String) null);
    }

    // handle user updates
    public static SyncResult executeUserUpdate(SyncData command) {
        // Creates or overwrites the employee keyed by sapId and adds a new face entry on either
        // path. A blank sapId is the only input that rejects the command outright, with status 4
        // and before any database access. A failed lookup returns 9 and a failed write returns 8.
        // On the update path, the stored record is copied and lastName and extra are cleared.
        // active, synchronized_, editDate and editorId are set, and email, department, name,
        // password, roles and groups are taken from the command.
        if (AppUtils.isBlank(command.sapId)) {
            // department (id) is mandatory
            return new SyncResult(command.id, 4, (String) null);
        }
        // A blank name does not reject the command; it is replaced by an empty string and
        // processing continues.
        if (AppUtils.isBlank(command.name)) {
            // sapId cannot be null
            command.name = "";
        }
        Employee stored;
        try {
            // A null result, not an exception, selects the insert path below.
            stored = AppState.employeeStore.findOrLoad(command.sapId);
        } catch (Exception ex) {
            AppState.logError("SyncCommands.executeUserUpdate.getUserById", ex);
            return new SyncResult(command.id, 9, ex);
        }
        if (stored != null) {
            Employee changed = new Employee(stored);
            changed.lastName = null;
            changed.active = true;
            changed.editDate = DatabaseHelper.timeFormat.format(new Date());
            changed.editorId = "<SERVER>";
            changed.extra = null;
            changed.synchronized_ = true;
            changed.email = command.email;
            changed.department = command.department;
            changed.firstName = command.name;
            changed.password = command.password;
            changed.roles = command.roles;
            changed.groups = command.joinGroupNames();
            // The face entry gets -1 as its own id and the employee's id as its owner, with photo
            // and template taken as they are from the command.
            Pair<Employee, FaceEntry> update = new Pair<Employee, FaceEntry>(
                    changed
                    , new FaceEntry(
                    -1L, changed.id
                    , command.photo
                    , command.faceTemplate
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
                AppState.databaseHelper.updateUser(update.first);
                AppState.databaseHelper.getPhotosByUser(update.first.id);
                AppState.databaseHelper.insertPhoto(update.second);
            } catch (Exception ex) {
                AppState.logError("SyncCommands.executeUserUpdate.userEdit", ex);
                return new SyncResult(command.id, 8, ex);
            }
        } else {
            // Built from the command with the same current timestamp and "<SERVER>" editor marker
            // as the update path.
            Employee created = new Employee(command.sapId
                    , command.name
                    , null
                    , command.email
                    , command.department
                    , command.joinGroupNames()
                    , true
                    , command.password
                    , command.roles
                    , DatabaseHelper.timeFormat.format(new Date())
                    , "<SERVER>"
                    , null
                    , true
            );
            Pair<Employee, FaceEntry> insert = new Pair<Employee, FaceEntry>(
                    created
                    , new FaceEntry(
                    -1L, created.id
                    , command.photo
                    , command.faceTemplate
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
                // The user is written before the face entry that refers to created.id; a failure
                // in either returns status 8.
                AppState.databaseHelper.insertUser(insert.first);
                AppState.databaseHelper.insertPhoto(insert.second);
            } catch (Exception ex) {
                AppState.logError("SyncCommands.executeUserUpdate.userAdd", ex);
                return new SyncResult(command.id, 8, ex);
            }
        }
        return new SyncResult(command.id, 1, (String) null);
    }

}
