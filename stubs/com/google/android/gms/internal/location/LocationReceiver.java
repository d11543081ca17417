// Stand-in for Play services' location receiver: the callback to replace and the one to register.
package com.google.android.gms.internal.location;

import com.google.android.gms.internal.location.LocationCallbackTransport;

public final class LocationReceiver {
    public final LocationCallbackTransport previous;
    public final LocationCallbackTransport active;

    public LocationReceiver(int kind, LocationCallbackTransport previous, LocationCallbackTransport active, Object pendingIntent, Object extra, String id) {
        this.previous = previous;
        this.active = active;
    }
}
