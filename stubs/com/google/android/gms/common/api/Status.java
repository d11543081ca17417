// Stand-in for Play services' Status: a call's status code and message (the other values it is built with are not read here).
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import app.common.StatusDetail;

public final class Status {
    // Status code.
    public final int c;
    // Status message, or null.
    public final String d;

    public Status(int statusCode, int version, String statusMessage, PendingIntent pendingIntent, StatusDetail connectionResult) {
        this.c = statusCode;
        this.d = statusMessage;
    }
}
