// Stand-in for Play services' RegistrationMethods: a register call with its unregister call.
package com.google.android.gms.common.api.internal;

public final class RegistrationMethods {
    public final RegisterListenerMethod register;
    public final UnregisterListenerMethod unregister;

    public RegistrationMethods(RegisterListenerMethod register, UnregisterListenerMethod unregister) {
        this.register = register;
        this.unregister = unregister;
    }
}
