// Stand-in for Play services' GoogleSignInAccount: a signed-in account, only passed around here.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
}
