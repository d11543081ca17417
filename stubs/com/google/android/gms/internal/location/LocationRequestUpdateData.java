// Stand-in for Play services' LocationRequestUpdateData: a legacy registration of a callback for a request.
package com.google.android.gms.internal.location;

import com.google.android.gms.internal.location.LocationRequestInternal;

import com.google.android.gms.internal.location.LocationCallbackTransport;

import com.google.android.gms.internal.location.StatusCallback;

public final class LocationRequestUpdateData {
    public final LocationRequestInternal request;
    public final LocationCallbackTransport callback;
    public final StatusCallback status;

    /**
     * Drops kind, binder, pending intent and id, which Play services' class keeps.
     */
    public LocationRequestUpdateData(int kind, LocationRequestInternal request, Object binder, LocationCallbackTransport callback, Object pendingIntent, StatusCallback status, String id) {
        this.request = request;
        this.callback = callback;
        this.status = status;
    }
}
