// Stand-in for Play services' LocationRequest: how often and how precisely to ask for fixes.
package com.google.android.gms.location;

public final class LocationRequest {
    /** 100 is high accuracy. */
    public final int priority;
    public final long intervalMillis;

    LocationRequest(int priority, long intervalMillis) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
    }

    public static final class Builder {
        /** Priority. */
        public int a = 102;
        public long intervalMillis;
        /** Work source the updates are blamed on; the stand-in service does not use it. */
        public android.os.WorkSource l;

        public Builder(long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public Builder(LocationRequest request) {
            this.a = request.priority;
            this.intervalMillis = request.intervalMillis;
        }

        public LocationRequest build() {
            return new LocationRequest(a, intervalMillis);
        }
    }
}
