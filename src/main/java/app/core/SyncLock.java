package app.core;

import java.util.Date;

/**
 * Gates one kind of periodic server request: a new one starts only when none is busy and
 * syncInterval seconds have passed since the last start.
 */
public final class SyncLock {
    public int syncInterval = 3;
    // Null until the first start, so the first check passes.
    public Date lastSyncTime = null;
    public volatile boolean busy = false;

    /**
     * Stamps lastSyncTime when it lets a request start.
     */
    public synchronized boolean canStart() {
        Date now = new Date();
        if (this.busy || (this.lastSyncTime != null && now.getTime() - this.lastSyncTime.getTime() < this.syncInterval * 1000L)) {
            return false;
        }
        this.lastSyncTime = now;
        return true;
    }

    public void unlock() {
        this.busy = false;
    }
}
