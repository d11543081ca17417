/*
 * Pulls commands from the server and applies them to the local employee and face database. runSync
 * sends a PollRequest only when the SyncLock allows it, marks the lock busy and raises the
 * AppState counter; both callbacks release the lock and lower the counter again. On success the
 * reply is decoded into ServerCommand objects, and each usable one goes through executeCommand,
 * which dispatches on the ordinal of its type to a handler that returns a SyncResult. Every
 * non-null result with a non-negative id is then posted back with DeviceCommandRequest.
 */
package app.device.protocol;

import android.graphics.Bitmap;

import app.employee.AppUtils;
import app.employee.DatabaseHelper;
import app.employee.EmbeddingLoader;
import app.employee.Employee;
import app.employee.FaceEntry;

import app.sync.FaceDetector;
import app.sync.SyncRequest;
import app.sync.SyncResult;

import camera.frame.FaceResult;

import app.core.SyncLock;

import app.jaldador.AppState;

import app.config.AppConfig;

import app.command.UnboxedEnum;

import app.network.ServerRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SyncCommands {
    /**
     * Shared by runSync and its callbacks: canStart gates a new poll, busy is set before sending,
     * and unlock is called on every callback path.
     */
    public final SyncLock lock;

    public SyncCommands() {
        super();
        this.lock = new SyncLock();
    }

    /**
     * Maps a decoded command to a SyncResult by the ordinal of its type. Ordinals 0, 6, 7 and 8
     * are acknowledged with status 1 and do no local work. Ordinals 1 to 4, 9 and 10 run a handler
     * and then overwrite the result's text with a label. Ordinal 5 and any other value fall to
     * default and return null, which runSync skips when sending.
     */
    public static SyncResult executeCommand(final SyncCommands synchronizer, final ServerCommand command) throws Exception {
        SyncResult result;
        SyncResult handled;
        switch (UnboxedEnum.ordinal(command.type)) {
            case 0: {
                return new SyncResult(command.id, 1, "SET");
            }
            // Every data-changing case except the log clear also sets AppState.isScanning,
            // whatever status the handler returned.
            case 1: {
                handled = synchronizer.executeUserUpdate(command);
                handled.text = "DATA";
                AppState.isScanning = true;
                return handled;
            }
            case 2: {
                handled = synchronizer.executeUserDelete(command);
                handled.text = "DATA";
                AppState.isScanning = true;
                return handled;
            }
            case 3: {
                handled = synchronizer.executeBioPhotoUpdate(command);
                handled.text = "DATA";
                AppState.isScanning = true;
                return handled;
            }
            case 4: {
                handled = synchronizer.executeEmbeddingsUpdate(command);
                handled.text = "DATA";
                AppState.isScanning = true;
                return handled;
            }
            case 6: {
                return new SyncResult(command.id, 1, "INFO");
            }
            case 7: {
                return new SyncResult(command.id, 1, "CHECK");
            }
            case 8: {
                // Ordinal 8 echoes the command's own operation string as the result text.
                return new SyncResult(command.id, 1, command.operation);
            }
            case 9: {
                // Clearing the log leaves AppState.isScanning untouched, unlike clearing the data
                // below.
                handled = synchronizer.executeClearLog(command);
                handled.text = "CLEAR";
                return handled;
            }
            case 10: {
                handled = synchronizer.executeClearData(command);
                handled.text = "CLEAR";
                AppState.isScanning = true;
                return handled;
            }
            default: {
                result = null;
            }
        }
        return result;
    }

    /**
     * Does nothing when lock.canStart() is false. Everything after the send happens in the
     * listener callbacks. Exceptions from building or sending the request are only logged.
     */
    public void runSync() {

        try {
            if (this.lock.canStart()) {
                AppState.logDebug("BSynccommand: ", ""+this.lock.lastSyncTime);
                final PollRequest request = new PollRequest(new SyncRequest.SyncListener() {
                    public void onOk(final SyncRequest request) {
                        try {
                            // The lock and counter are released before the body is parsed, so a
                            // decode failure below still frees them; the catch further down
                            // unlocks a second time.
                            SyncCommands.this.lock.unlock();
                            AppState.adjustCounter(-1);
                            final List<ServerCommand> commands = CommandDecoder.parseCommands(request.response.getText());
                            // True when no command carries a real id, including an empty
                            // list. -1 marks a command with no id.
                            boolean noCommandIds = true;
                            for(ServerCommand commandElement : commands) {
                                if(commandElement.id != -1) {
                                    noCommandIds = false;
                                    break;
                                }
                            }
                            // currentEmployeeId moves one step toward 0 on a reply with no ids and
                            // one step toward 2 otherwise, clamped to 0..2. For example, from 2 a
                            // reply with ids keeps it at 2, and from 1 an empty reply gives 0.
                            if(noCommandIds) {
                                AppState.logWarning("BSyncCommands.syncCommands.ok", "List of commands returned empty", null);
                                AppState.currentEmployeeId = Math.max(0, AppState.currentEmployeeId -1);
                            }
                            else{
                                AppState.currentEmployeeId = Math.min(2, AppState.currentEmployeeId +1);
                            }
                            final List<SyncResult> results = new ArrayList<SyncResult>();
                            if (commands.size() > 0) {
                                for (final ServerCommand command : commands) {
                                    // Null entries from the decoder are skipped and get no result.
                                    if (command == null)
                                        continue;
                                    // A decode error is reported back with status 15 only if the
                                    // command still has an id. Otherwise it is only logged.
                                    if (command.error != null) {
                                        if (command.id != -1L)
                                            results.add(new SyncResult(command.id, 15, command.error));
                                        AppState.logError("BSyncCommands.syncCommands.ok.CommandDecodeError(" + command.rawText + ")", command.error);
                                        continue;
                                    } else if (command.id == -1L) {
                                        continue;
                                    }
                                    // Commands run one after another in list order. A handler that
                                    // throws jumps to the outer catch, so the results already
                                    // collected are not sent.
                                    results.add(executeCommand(SyncCommands.this, command));
                                }
                                // Send each result back to the server
                                try {
                                    // Each post has its own try, so one failed send does not stop
                                    // the rest.
                                    for (final SyncResult result : results) {
                                        try {
                                            // Null results (unknown ordinals) and negative
                                            // ids are never sent.
                                            if (result == null)
                                                continue;
                                            else if (result.commandId < 0)
                                                continue;
                                            // ErrorResponseListener only logs a failed post;
                                            // nothing here sends the result again.
                                            new DeviceCommandRequest(new ErrorResponseListener(), result).send();
                                        } catch (Exception e) {
                                            AppState.logError("BSyncCommands.returnResponseToTheServer", e);
                                        }
                                    }
                                }
                                catch (Exception ex2) {
                                    AppState.logError("BSyncCommands.returnResponseToTheServer", ex2);
                                }
                            }
                        }
                        catch (Exception ex3) {

                            // The lock may already have been released at the top of onOk, so it
                            // can be unlocked twice in one cycle.
                            SyncCommands.this.lock.unlock();
                            AppState.logError("BSyncCommands.syncCommands.ok", ex3);
                        }
                    }

                    public void onError(final SyncRequest request) {
                        try {
                            // A failed poll marks the server offline and adds one to the global
                            // sync error count.
                            AppState.isFirstRun = false;
                            SyncCommands.this.lock.unlock();
                            AppConfig.commandsErrorCount++;
                            AppState.adjustCounter(-1);
                            final String message = ServerRequest.describe(request);
                            AppState.logWarning("BSyncCommands.syncCommands.error", "BSyncCommands Error: " + message, null);
                        }
                        catch (Exception ex) {

                            SyncCommands.this.lock.unlock();
                            AppState.logError("BSyncCommands.syncCommands.error", ex);
                        }
                    }
                });
                // busy and the counter are set only after the request object is built, so an
                // exception in the PollRequest constructor leaves both unchanged.
                this.lock.busy = true;
                // Balanced by the adjustCounter(-1) in both callbacks.
                AppState.adjustCounter(1);
                request.send();
            }
        } catch (final Exception ex) {
            AppState.logError("BSyncCommands.syncCommands", ex);
        }
    }

    /**
     * Creates or updates the employee named by command.pin. A blank pin gives status 4, a failed
     * lookup status 9, a failed database write status 8, and success status 1.
     */
    SyncResult executeUserUpdate(final ServerCommand command) {
        SyncResult result = null;
        if (AppUtils.isBlank(command.pin)) {
            result = new SyncResult(command.id, 4, (String)null);
        }
        else {
            if (AppUtils.isBlank(command.name)) {
                // A blank name is stored as an empty string.
                command.name = "";
            }
            Employee employee = null;
            boolean anyUserFound;
            try {
                // Any exception from the lookup returns status 9 before anything is written.
                employee = AppState.employeeStore.findOrLoad(command.pin);
                anyUserFound = (employee != null);
            }
            catch (Exception ex) {

                AppState.logError("BSyncCommands.executeUserUpdate.getUserById", ex);
                result = new SyncResult(command.id, 9, ex);
                return result;
            }
            if (anyUserFound) {
                // Works on a copy of the stored employee. lastName, email, department, extra and
                // groups are cleared, so those fields are emptied rather than kept from the stored
                // record.
                employee = new Employee(employee);
                employee.lastName = null;
                employee.active = true;
                employee.editDate = DatabaseHelper.timeFormat.format(new Date());
                employee.editorId = "<SERVER>";
                employee.extra = null;
                employee.synchronized_ = true;
                employee.email = null;
                employee.department = null;
                employee.firstName = command.name;
                employee.password = command.password;
                // Priority 14 gets permissions(5) and any other priority gets no roles;
                // basicPermissionsOnly then replaces either one. For example, priority 14 with
                // basicPermissionsOnly on ends with permissions(1).
                if (command.priority == 14) {
                    employee.roles = AppConfig.permissions(5);
                }
                else {
                    employee.roles = null;
                }
                employee.groups = null;
                if (AppConfig.basicPermissionsOnly) {
                    employee.roles = AppConfig.permissions(1);
                }
                try {
                    AppState.databaseHelper.updateUser(employee);
                }
                catch (Exception ex2) {

                    AppState.logError("BSyncCommands.executeUserUpdate.userEdit", ex2);
                    result = new SyncResult(command.id, 8, ex2);
                    return result;
                }
            }
            else {
                final String created = DatabaseHelper.timeFormat.format(new Date());
                // A new employee follows the same role rule as an update: priority 14 maps to
                // permissions(5), otherwise null, before the basicPermissionsOnly override. It is
                // created active, with "<SERVER>" as editor and the current time formatted by
                // DatabaseHelper.timeFormat.
                employee = new Employee(command.pin, command.name, null, null, null, null, true, command.password, (command.priority == 14) ? AppConfig.permissions(5) : null, created, "<SERVER>", null, true);
                if (AppConfig.basicPermissionsOnly) {
                    employee.roles = AppConfig.permissions(1);
                }
                try {
                    AppState.databaseHelper.insertUser(employee);
                }
                catch (Exception ex3) {

                    AppState.logError("BSyncCommands.executeUserUpdate.userAdd", ex3);
                    result = new SyncResult(command.id, 8, ex3);
                    return result;
                }
            }
            result = new SyncResult(command.id, 1, (String)null);
        }
        return result;
    }

    /**
     * The pin goes to deleteUser without the blank check the update does; any exception gives
     * status 8.
     */
    SyncResult executeUserDelete(final ServerCommand command) {
        SyncResult result;
        try {
            AppState.databaseHelper.deleteUser(command.pin);
            result = new SyncResult(command.id, 1, (String)null);
        }
        catch (Exception ex) {

            AppState.logError("BSyncCommands.executeUserDelete", ex);
            result = new SyncResult(command.id, 8, ex);
        }
        return result;
    }

    /**
     * Stores a face photo sent by the server and computes its embedding on the device. A blank pin
     * gives status 4. A user that cannot be loaded or is missing gives status 9. A failure in
     * decoding, detection or saving gives status 8, and success gives status 1.
     */
    private SyncResult executeBioPhotoUpdate(final ServerCommand command) {
        SyncResult result = null;
        if (AppUtils.isBlank(command.pin)) {
            result = new SyncResult(command.id, 4, (String)null);
        }
        else {
            Employee user = null;
            boolean exists;
            try {
                AppState.databaseHelper.ensureUser(command.pin);
                // The user is read back after ensureUser; a null result still gives status 9,
                // carrying a text message instead of an exception.
                user = AppState.databaseHelper.getUser(command.pin);
                exists = (user != null);
            }
            catch (Exception ex) {
                AppState.logError("BSyncCommands.executeBioPhotoUpdate.getUserById", ex);
                result = new SyncResult(command.id, 9, ex);
                return result;
            }
            if (!exists) {
                AppState.logError("executeBioPhotoUpdate(userId=" + command.pin + ")", new Exception("User not found!"));
                result = new SyncResult(command.id, 9, "user does not exists!");
            }
            else {
                try {
                    FaceEntry faceEntry = null;
                    faceEntry = EmbeddingLoader.findFaceRecord(user.id, command.templateIndex);
                    // A found record for this user and templateIndex keeps its id and only has its
                    // photo replaced. Otherwise a new record is built with id -1, and its gId is
                    // templateIndex as text.
                    if (faceEntry != null) {
                        faceEntry.photo = command.photo;
                        faceEntry.synchronized_ = true;
                    }
                    else {
                        faceEntry = new FaceEntry(-1L, user.id, command.photo, null, null, false, true, "" + command.templateIndex, 0.0f, 0.0f, 0.0f);
                    }
                    final Bitmap bmp = AppUtils.decodeBitmap(command.photo);
                    FaceDetector detector = new FaceDetector(bmp);
                    ArrayList<FaceResult> faces = detector.faces;
                    // count caps the wait at 20 sleeps: on the 21st pass count is 21 and the loop
                    // breaks, about 10 seconds in. An interrupted sleep is printed and the count
                    // still advances.
                    int count = 0;
                    // Wait at most 20 x 500 ms for detection to finish
                    while (!detector.done) {
                        ++count;
                        if (count <= 20) {
                            try {
                                Thread.sleep(500L);
                            }
                            catch (Exception ex2) {
                                ex2.printStackTrace();
                            }
                        }
                        else {
                            break;
                        }
                    }
                    // When detection found no face, either because it finished with none or
                    // because the wait ran out, this throws and the catch returns status 8.
                    if (faces.size() == 0) {
                        throw new Exception("No faces found in image after 10 seconds userId=" + user.id + "ImageIndex=" + faceEntry.gId);
                    }
                    for (final FaceResult face : faces) {
                        // Every detected face must be valid and have an embedding of exactly 512 values.
                        // One bad face fails the whole command with status 8.
                        if (face.valid && face.embedding != null && face.embedding.length == 512) {
                            faceEntry.embeddings = EmbeddingLoader.toEmbedding(face.embedding);
                            faceEntry.xRot = face.rotationX;
                            faceEntry.yRot = face.rotationY;
                            faceEntry.zRot = face.rotationZ;
                            faceEntry.synchronized_ = true;
                            // id -1 marks the record built above, which is inserted; a found
                            // record is updated in place.
                            if (faceEntry.id == -1L) {
                                // With multiplePhotos off, all of the user's photos are deleted
                                // once the new one is found valid, leaving one photo per user.
                                if(!AppConfig.multiplePhotos) {
                                    AppState.databaseHelper.deletePhotosByUser(user.id);
                                }
                                AppState.databaseHelper.insertPhoto(faceEntry);
                            }
                            else {
                                AppState.databaseHelper.updatePhoto(faceEntry);
                            }
                        }
                        else {
                            throw new Exception("Embedding computed from photo are not valid userId=" + user.id + "ImageIndex=" + faceEntry.gId);
                        }
                    }
                    // Status 1 is reached only after every detected face passed the check and was
                    // saved.
                    result = new SyncResult(command.id, 1, (String)null);
                }
                catch (Exception ex3) {

                    AppState.logError("BSyncCommands.executeBioPhotoUpdate", ex3);
                    result = new SyncResult(command.id, 8, ex3);
                }
            }
        }
        return result;
    }

    /**
     * Stores a template the server already computed, so no image is decoded. When
     * AppConfig.embeddingSync is off, nothing is stored and status 1 is still returned. Lookup
     * problems give status 9 and database errors give status 8.
     */
    private SyncResult executeEmbeddingsUpdate(final ServerCommand command) {
        SyncResult result = null;
        if(AppConfig.embeddingSync){
            if (AppUtils.isBlank(command.pin)) {
                result = new SyncResult(command.id, 4, (String) null);
                return result;
            } else {
                Employee user = null;
                boolean exists;
                try {
                    AppState.databaseHelper.ensureUser(command.pin);
                    user = AppState.databaseHelper.getUser(command.pin);
                    exists= (user != null);
                } catch (Exception ex) {
                    AppState.logError("BSyncCommands.executeEmbeddingsUpdate.getUserById", ex);
                    result = new SyncResult(command.id, 9, ex);
                    return result;
                }
                if (!exists) {
                    AppState.logError("executeBioPhotoUpdate(userId=" + command.pin + ")", new Exception("User not found!"));
                    result = new SyncResult(command.id, 9, "user does not exist!");
                    return result;
                } else {
                    try {
                        FaceEntry faceEntry = null;
                        faceEntry = EmbeddingLoader.findFaceRecord(user.id, command.templateIndex);
                        if (faceEntry != null) {
                            // A found record keeps its photo and gets the new template and
                            // rotation values.
                            faceEntry.embeddings = command.template;
                            faceEntry.xRot = command.coordX;
                            faceEntry.yRot = command.coordY;
                            faceEntry.zRot = command.coordZ;
                            faceEntry.synchronized_ = true;
                            AppState.databaseHelper.updatePhoto(faceEntry);
                        } else {
                            // Unlike the photo path, the delete runs before the insert and both
                            // sit in the same try, so an insert failure after the delete returns
                            // status 8.
                            if(!AppConfig.multiplePhotos) {
                                AppState.databaseHelper.deletePhotosByUser(user.id);
                            }
                            // The new record has no photo, and its gId is templateIndex as text.
                            faceEntry = new FaceEntry(-1L, user.id, null, command.template, null, false, true, "" + command.templateIndex, command.coordX, command.coordY, command.coordZ);
                            AppState.databaseHelper.insertPhoto(faceEntry);
                        }

                    } catch (Exception ex3) {
                        AppState.logError("BSyncCommands.executeUserUpdate.userEdit", ex3);
                        result = new SyncResult(command.id, 8, ex3);
                        return result;
                    }
                }
            }
        }
        // This line is reached both when embeddingSync is off and after a successful store.
        result = new SyncResult(command.id, 1, (String)null);
        return result;
    }

    /**
     * Passes true to clearTables, where the log clear below passes false; a failure gives status
     * 16.
     */
    SyncResult executeClearData(final ServerCommand command) {
        SyncResult result;
        try {
            AppState.databaseHelper.clearTables(true);
            result = new SyncResult(command.id, 1, (String)null);
        }
        catch (Exception ex) {

            AppState.logError("BSyncCommands.executeClearData.error", ex);
            result = new SyncResult(command.id, 16, ex);
        }
        return result;
    }

    /**
     * Same as the data clear but passes false to clearTables; a failure also gives status 16.
     */
    SyncResult executeClearLog(final ServerCommand command) {
        SyncResult result;
        try {
            AppState.databaseHelper.clearTables(false);
            result = new SyncResult(command.id, 1, (String)null);
        }
        catch (Exception ex) {

            AppState.logError("BSyncCommands.executeClearLog.error", ex);
            result = new SyncResult(command.id, 16, ex);
        }
        return result;
    }
}
