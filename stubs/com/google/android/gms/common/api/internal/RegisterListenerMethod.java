// Stand-in for Play services' RegisterListenerMethod: runs the register call.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class RegisterListenerMethod {
    public final RegistrationMethodsBuilder registration;

    /**
     * The holder, features, auto-resolve flag and method key are dropped here; Play services'
     * class keeps them.
     */
    public RegisterListenerMethod(RegistrationMethodsBuilder registration, ListenerHolder holder, Object[] features, boolean autoResolve, int methodKey) {
        this.registration = registration;
    }

    public void run(com.google.android.gms.common.api.Api.Client client, com.google.android.gms.tasks.TaskCompletionSource source) {
        registration.register.accept(client, source);
    }
}
