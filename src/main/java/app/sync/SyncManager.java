package app.sync;

import app.command.AttendanceSync;
import app.command.CommandCountCallback;
import app.command.CommandExecutor;
import app.command.UnboxedEnum;
import app.command.GetCommandCountRequest;
import app.config.AppConfig;
import app.device.protocol.AttLogUploadRequest;
import app.device.protocol.DeviceOptionsCallback;
import app.device.protocol.DeviceOptionsRequest;
import app.device.protocol.HandshakeListener;
import app.device.protocol.SyncState;
import app.employee.Transaction;
import app.jaldador.AppState;

import java.util.ArrayList;
import java.util.Date;

/**
 * Drives the sync with the server in the protocol the settings choose. Each pass only queues the
 * requests that are due, so it never waits for the network.
 */
public final class SyncManager {
    // Protocol A
    public final AttendanceSync attendanceSync = new AttendanceSync();
    public final CommandExecutor commandExecutor = new CommandExecutor();
    // Protocol B
    public final SyncState syncState = new SyncState();

    /**
     * One pass from the UI tick or the service; errors are logged.
     */
    public void sync() {
        try {
            process();
        } catch (Exception e) {
            AppState.logError("SyncManager.sync", e);
        }
    }

    public void process() throws Exception {
        switch (UnboxedEnum.ordinal(AppConfig.syncProtocol)) {
            case 1:
                this.attendanceSync.syncAttendance();
                // The count reply sets the next interval and fetches the commands.
                if (this.commandExecutor.state.canStart()) {
                    new GetCommandCountRequest(new CommandCountCallback(this.commandExecutor)).send();
                }
                break;
            case 2:
                processProtocolB();
                break;
        }
    }

    /**
     * Handshake step 0 asks for the options, step 1 sends them, and from step 2 on the device
     * polls for commands and uploads the unsent attendance every syncInterval seconds.
     */
    void processProtocolB() throws Exception {
        SyncState state = this.syncState;
        if (state.handshakeStep < 2) {
            // The command lock's interval also paces the handshake.
            if (state.syncCommands.lock.canStart()) {
                if (state.handshakeStep == 0) {
                    new DeviceOptionsRequest(new DeviceOptionsCallback(state), false).send();
                } else {
                    new DeviceOptionsRequest(new HandshakeListener(state), true).send();
                }
            }
            return;
        }
        state.syncCommands.runSync();
        Date now = new Date();
        if (now.getTime() - state.nextSyncTime.getTime() >= AppConfig.syncIntervalSeconds * 1000L) {
            state.nextSyncTime = now;
            AppState.refreshTransCount();
            if (AppState.transCountUnsent > 0) {
                ArrayList<Transaction> pending = AppState.databaseHelper.getTransactions(null, null, null,
                        false, true, false, AppConfig.pendingSyncLimit, -1, false, true, false, false, false, false);
                AttLogUploadRequest.syncAttLogs(pending);
            }
        }
    }
}
