// Stand-in for Play services' GoogleApi: a client whose calls the API manager runs against its connection.
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.Api;

public abstract class GoogleApi {
    /** The API manager. */
    public final com.google.android.gms.common.api.internal.GoogleApiManager apiManager = com.google.android.gms.common.api.internal.GoogleApiManager.INSTANCE;

    /** The connected client the calls run against. */
    public abstract Api.Client connection();

    /** A task that completes true if a listener was removed. */
    public com.google.android.gms.tasks.Task doUnregisterEventListener(com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey key, int methodKey) {
        return apiManager.unregister(key, this);
    }
}
