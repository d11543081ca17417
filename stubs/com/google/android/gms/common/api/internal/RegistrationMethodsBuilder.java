// Stand-in for Play services' RegistrationMethods.Builder: the register and unregister calls of a listener.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class RegistrationMethodsBuilder<A, L> {
    /** Register call. */
    public RemoteCall register;
    /** Unregister call. */
    public RemoteCall unregister;
    /** Listener holder. */
    public ListenerHolder<L> holder;
    /** Auto-resolve missing features. */
    public boolean autoResolveMissingFeatures;
    /** Method key. */
    public int methodKey;
}
