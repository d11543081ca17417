// Stand-in for Play services' Status: a call's status code, message, resolution and connection result.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import app.common.StatusDetail;

public final class Status {
    public final int version;
    // Status code.
    public final int c;
    // Status message, or null.
    public final String d;
    public final PendingIntent pendingIntent;
    public final StatusDetail connectionResult;

    public Status(int statusCode, int version, String statusMessage, PendingIntent pendingIntent, StatusDetail connectionResult) {
        this.c = statusCode;
        this.version = version;
        this.d = statusMessage;
        this.pendingIntent = pendingIntent;
        this.connectionResult = connectionResult;
    }
}
