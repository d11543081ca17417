// Stand-in for Play services' LocationRequestInternal: the request as sent to the service.
package com.google.android.gms.internal.location;

import com.google.android.gms.location.LocationRequest;

public final class LocationRequestInternal {
    public final LocationRequest request;

    public LocationRequestInternal(LocationRequest request, Object clients, boolean flag1, boolean flag2, Object tag,
            boolean flag3, boolean flag4, Object moduleId, long maxAge) {
        this.request = request;
    }
}
