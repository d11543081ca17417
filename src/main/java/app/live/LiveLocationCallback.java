/*
 * Handles each batch of location fixes from the Google location service while holding the helper's
 * lock. The first fix clears the shared nearest location under its write lock. Each fix then adds
 * its coordinates to the helper's status text and asks the shared location data how many known
 * locations lie near it. The total match count then either resets helper.intervalMs to 0 or raises
 * it by one, so it counts consecutive results without a match. Any exception replaces the status
 * text with an error text and is logged.
 */
package app.live;

import android.location.Location;

import app.employee.AppUtils;
import app.jaldador.AppState;

import com.google.android.gms.location.LocationResult;

import location.LocationSync;

import java.util.Date;

public final class LiveLocationCallback extends com.google.android.gms.location.LocationCallback {
    public final LiveLocationHelper helper; // link to outer class

    public LiveLocationCallback(LiveLocationHelper helper) {
        super();
        this.helper = helper; // link to outer class
    } // _constructor end

    @Override
    public void onLocationResult(LocationResult locationResult) {
        try {
            synchronized (helper.lock) {
                if (locationResult == null) {
                    helper.lastStatus = "location results are empty!";
                    return;
                }
                helper.lastStatus = "";
                boolean firstPass = true;
                int totalMatches = 0;
                for (Location location : locationResult.getLocations()) {
                    if (firstPass) { // first result clears the nearest location
                        firstPass = false;
                        LocationSync sync = AppState.locationAndDeviceInfo;
                        // The write lock is held only while nearestLocation is cleared, and
                        // released before countNearbyLocations runs for any fix.
                        sync.lock.writeLock().lock();
                        try {
                            sync.nearestLocation = null;
                        } finally {
                            sync.lock.writeLock().unlock();
                        } // try
                    } else {
                        helper.lastStatus += ", ";
                    }
                    // Example: fixes at (1.5, 2.25) and (3, 4) produce "(1.500000, 2.250000),
                    // (3.000000, 4.000000)", because every fix after the first adds ", " first.
                    String coords = "(" + AppUtils.formatSixDecimals(location.getLatitude())
                            + ", " + AppUtils.formatSixDecimals(location.getLongitude()) + ")";
                    helper.lastStatus += coords;
                    new Date(location.getTime()); // time of the fix, not used further
                    LocationSync sync = AppState.locationAndDeviceInfo;
                    int matches = sync.countNearbyLocations(location.getLatitude(), location.getLongitude());
                    totalMatches += matches;
                } // for
                if (firstPass) { // no locations in result
                    helper.lastStatus = "location results are empty!";
                }
                // Example: three fixes matching 0, 1 and 0 give totalMatches 1, so intervalMs goes
                // back to 0.
                if (totalMatches > 0) { // good values found
                    helper.intervalMs = 0;
                } else { // no good values found
                    helper.intervalMs++; // count results without a match
                } // if
                // Matches are summed over all fixes, so two fixes with one match each also trigger
                // this warning.
                if (totalMatches > 1) {
                    AppState.logWarning("onLocationResult", "Found two location matches.", null);
                }
            } // _lock
        } catch (Exception ex) {
            helper.lastStatus = "Error: " + AppUtils.stackTraceToString(ex, 1);
            AppState.logError("LiveLocationHelper.onLocationResult", ex);
        }
    } // _onLocationResult end
} // class end
