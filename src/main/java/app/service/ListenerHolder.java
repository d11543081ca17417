/*
 * Stores the given ConnectionCallbacks once, in a final field, so it can be passed where a GMS
 * client expects its base callback type.
 */
package app.service;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Adapts a ConnectionCallbacks to BaseGmsClient.BaseConnectionCallbacks.
 */
public final class ListenerHolder implements BaseGmsClient.BaseConnectionCallbacks {
    public final ConnectionCallbacks callback;

    public ListenerHolder(ConnectionCallbacks c) {
        this.callback = c;
    }
}
