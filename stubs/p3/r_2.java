// Stand-in for Play services' LocationRequestInternal: the request as sent to the service.
package p3;

import com.google.android.gms.location.LocationRequest;

public final class r_2 {
    public final LocationRequest request;

    public r_2(LocationRequest request, Object clients, boolean flag1, boolean flag2, Object tag,
            boolean flag3, boolean flag4, Object moduleId, long maxAge) {
        this.request = request;
    }
}
