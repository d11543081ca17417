/*
 * Stores the given OnConnectionFailedListener once, in a final field, so it can be passed where a
 * GMS client expects its base connection-failure listener type.
 */
package app.service;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Adapts a OnConnectionFailedListener to BaseGmsClient.BaseOnConnectionFailedListener.
 */
public final class ResultListenerHolder implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final OnConnectionFailedListener listener;

    public ResultListenerHolder(OnConnectionFailedListener listener) {
        this.listener = listener;
    }
}
