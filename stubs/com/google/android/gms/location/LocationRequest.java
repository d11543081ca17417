// Stand-in for Play services' LocationRequest: how often and how precisely to ask for fixes.
package com.google.android.gms.location;

public final class LocationRequest {
    /** 100 is high accuracy. */
    private final int priority;
    private final long intervalMillis;

    LocationRequest(int priority, long intervalMillis) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
    }

    public int getPriority() {
        return priority;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public static final class Builder {
        private int priority = 102;
        private long intervalMillis;
        /** Work source the updates are blamed on; the stand-in service does not use it. */
        public android.os.WorkSource workSource;

        public Builder(long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public Builder(LocationRequest request) {
            this.priority = request.priority;
            this.intervalMillis = request.intervalMillis;
        }

        /** 100 is high accuracy, 102 (the default) balanced power and accuracy. */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(priority, intervalMillis);
        }
    }
}
