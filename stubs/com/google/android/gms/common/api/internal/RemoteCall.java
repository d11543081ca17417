// Stand-in for Play services' RemoteCall: accept(client, task source).
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(com.google.android.gms.common.api.Api.Client client, Object taskSource);
}
