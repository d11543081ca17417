// Stand-in for Play services' LocationCallback: a is onLocationResult.
package u3;

import com.google.android.gms.location.LocationResult;

public abstract class a_2 {
    public abstract void a(LocationResult result);
}
