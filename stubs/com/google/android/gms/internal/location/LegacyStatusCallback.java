// Stand-in for Play services' legacy update status callback: completes the caller's task with the service's answer.
package com.google.android.gms.internal.location;

import com.google.android.gms.internal.location.StatusCallback;

public final class LegacyStatusCallback extends StatusCallback {
    public LegacyStatusCallback(com.google.android.gms.tasks.TaskCompletionSource source, LocationCallbackTransport callback) {
        super(null, source);
    }
}
