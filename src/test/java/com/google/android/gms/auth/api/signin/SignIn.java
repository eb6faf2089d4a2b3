package com.google.android.gms.auth.api.signin;

/** A test's own hand on the sign-in stand-in. */
public final class SignIn {
    private SignIn() {}

    public static void as(String email) {
        // A null email signs out. Any other email sets an account with that email.
        GoogleSignIn.account = email == null ? null : new GoogleSignInAccount(email);
    }
}
