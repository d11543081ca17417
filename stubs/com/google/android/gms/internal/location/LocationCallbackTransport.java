// Stand-in for Play services' location callback transport: passes LocationManager fixes to the held callback.
package com.google.android.gms.internal.location;

import android.location.Location;
import android.location.LocationListener;

import com.google.android.gms.location.LocationResult;

import java.util.Collections;

public final class LocationCallbackTransport implements LocationListener {
    public final LocationListenerEntry entry;

    public LocationCallbackTransport(LocationListenerEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onLocationChanged(Location location) {
        com.google.android.gms.common.api.internal.ListenerHolder holder;
        synchronized (entry) {
            holder = entry.holder;
        }
        Object listener = holder.listener;
        if (listener != null) ((com.google.android.gms.location.LocationCallback) listener).onLocationResult(new LocationResult(Collections.singletonList(location)));
    }
}
