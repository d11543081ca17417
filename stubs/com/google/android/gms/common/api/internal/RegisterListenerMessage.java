// Stand-in for Play services' API-manager message: a call for a client (its sequence number is not read here).
package com.google.android.gms.common.api.internal;

public final class RegisterListenerMessage {
    public final RegisterListenerCall call;
    public final com.google.android.gms.common.api.GoogleApi client;

    public RegisterListenerMessage(RegisterListenerCall call, int sequence, com.google.android.gms.common.api.GoogleApi client) {
        this.call = call;
        this.client = client;
    }
}
