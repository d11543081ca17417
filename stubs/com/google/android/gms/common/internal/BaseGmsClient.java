// Stand-in for Play services' BaseGmsClient: its callback types (connection, connection failure, connect progress, sign-out), which the holders and clients here adapt to.
package com.google.android.gms.common.internal;

public final class BaseGmsClient {
    public interface BaseConnectionCallbacks {
    }

    public interface BaseOnConnectionFailedListener {
    }

    // Told when a connect attempt ends.
    public interface ConnectionProgressReportCallbacks {
    }

    // Told when sign-out is done.
    public interface SignOutCallbacks {
    }
}
