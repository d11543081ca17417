// Stand-in for Play services' location service: registers callbacks with Android's LocationManager.
package com.google.android.gms.internal.location;

import com.google.android.gms.internal.location.StatusCallback;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

public final class LocationService {
    private final LocationManager manager;

    LocationService(Context context) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Updates through a location receiver; the status callback completes the caller's task. */
    public void requestUpdates(LocationReceiver receiver, LocationRequest request, StatusCallback status) {
        status.done(start(receiver.previous, receiver.active, request));
    }

    /** Legacy registration of the update data's callback; its status callback completes the caller's task. */
    public void registerLegacy(LocationRequestUpdateData update) {
        update.status.done(start(null, update.callback, update.request.request));
    }

    private RuntimeException start(LocationCallbackTransport previous, LocationCallbackTransport callback, LocationRequest request) {
        try {
            if (previous != null && previous != callback) manager.removeUpdates(previous);
            String provider = request.getPriority() == 100 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            Looper looper = callback.entry.holder.looper;
            manager.requestLocationUpdates(provider, request.getIntervalMillis(), 0f, callback, looper);
            return null;
        } catch (RuntimeException e) {
            return e;
        }
    }

    void remove(LocationCallbackTransport callback) {
        manager.removeUpdates(callback);
    }
}
