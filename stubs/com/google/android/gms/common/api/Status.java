// Stand-in for Play services' Status: a call's status code and message (the other values it is built with are not read here).
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import com.google.android.gms.common.ConnectionResult;

public final class Status {
    // Status code.
    public final int statusCode;
    // Status message, or null.
    public final String statusMessage;

    public Status(int statusCode, int version, String statusMessage, PendingIntent pendingIntent, ConnectionResult connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
