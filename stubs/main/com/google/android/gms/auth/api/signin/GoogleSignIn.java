// Stand-in for Google sign-in (a sign-in service, not rebuilt here): no one is signed in unless a
// test's own call puts an account into `account`.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    static volatile GoogleSignInAccount account;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }
}
