// Stand-in for Play services' connected location client: its service and its registered callbacks by key.
package com.google.android.gms.internal.location;

import com.google.android.gms.internal.location.LocationCallbackTransport;

import com.google.android.gms.internal.location.LocationService;

import android.content.Context;

import java.util.HashMap;

public final class LocationClientImpl implements com.google.android.gms.common.api.Api.Client {
    /** Registered callbacks by listener key. */
    public final HashMap<com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey, LocationCallbackTransport> listeners = new HashMap<>();
    private final LocationService service;

    public LocationClientImpl(Context context) {
        this.service = new LocationService(context);
    }

    /** The stand-in service offers callback-based update registration. */
    public boolean hasFeature(String feature) {
        return com.google.android.gms.location.LocationFeatures.LOCATION_UPDATES_WITH_CALLBACK.equals(feature);
    }

    public Object getService() {
        return service;
    }
}
