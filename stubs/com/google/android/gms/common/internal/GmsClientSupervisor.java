// Stand-in for Play services' GmsClientSupervisor: binds to a service once per key.
package com.google.android.gms.common.internal;

import android.content.ServiceConnection;

import app.service.ConnectionKey;

import java.util.concurrent.Executor;

public abstract class GmsClientSupervisor {
    public abstract boolean bind(ConnectionKey key, ServiceConnection connection, String tag, Executor executor);
}
