// Stand-in for Play services' register-listener API call: the methods and the task source they complete.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.internal.RegistrationMethods;

public final class RegisterListenerCall {
    public final RegistrationMethods methods;
    public final com.google.android.gms.tasks.TaskCompletionSource source;

    public RegisterListenerCall(RegistrationMethods methods, com.google.android.gms.tasks.TaskCompletionSource source) {
        this.methods = methods;
        this.source = source;
    }
}
