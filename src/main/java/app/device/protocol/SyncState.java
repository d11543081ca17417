/*
 * Holds the handshake step, the SyncCommands instance and the next sync time shared by the sync
 * flow.
 */
package app.device.protocol;

import app.employee.AppUtils;

import app.config.AppConfig;

import java.util.Date;

public final class SyncState {
    public int handshakeStep;
    public final SyncCommands syncCommands;
    public Date nextSyncTime;

    public SyncState() {
        super();
        this.handshakeStep = 0;
        this.syncCommands = new SyncCommands();
        this.handshakeStep = 0;
        // Integer division drops partial minutes: 120 seconds gives 120/60 + 1 = 3 minutes.
        this.nextSyncTime = AppUtils.minusMinutes(new Date(), (AppConfig.syncIntervalSeconds / 60) + 1);
    }
}
