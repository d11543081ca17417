// Stand-in for Play services' OnConnectionFailedListener: told when a client fails to connect.
package com.google.android.gms.common.api.internal;

public interface OnConnectionFailedListener {
}
