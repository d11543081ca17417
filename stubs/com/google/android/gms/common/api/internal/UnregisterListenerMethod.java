// Stand-in for Play services' UnregisterListenerMethod: runs the unregister call for a key.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class UnregisterListenerMethod {
    public final RegistrationMethodsBuilder registration;
    public final ListenerHolder.ListenerKey key;

    public UnregisterListenerMethod(RegistrationMethodsBuilder registration, ListenerHolder.ListenerKey key) {
        this.registration = registration;
        this.key = key;
    }

    public void run(com.google.android.gms.common.api.Api.Client client, com.google.android.gms.tasks.TaskCompletionSource source) {
        registration.unregister.accept(client, source);
    }
}
