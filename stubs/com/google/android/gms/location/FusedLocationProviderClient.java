// Stand-in for Play services' FusedLocationProviderClient: a location API client of an activity.
package com.google.android.gms.location;

import android.app.Activity;

import com.google.android.gms.internal.location.LocationClientImpl;

public final class FusedLocationProviderClient extends com.google.android.gms.common.api.GoogleApi {
    /** The location API. */
    public static final com.google.android.gms.common.api.Api API = new com.google.android.gms.common.api.Api();
    private final LocationClientImpl client;

    public FusedLocationProviderClient(Activity activity) {
        this.client = new LocationClientImpl(activity);
    }

    @Override
    public com.google.android.gms.common.api.Api.Client connection() {
        return client;
    }
}
