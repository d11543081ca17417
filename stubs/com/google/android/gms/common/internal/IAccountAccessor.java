// Stand-in for Play services' IAccountAccessor: gives a service the account it acts for.
package com.google.android.gms.common.internal;

public interface IAccountAccessor {
}
