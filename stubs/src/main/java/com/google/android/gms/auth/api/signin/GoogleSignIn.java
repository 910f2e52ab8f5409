/*
 * Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): only the members the SDK
 * calls. There is no Google: the account that signs in is the id token a test or run sets in
 * nextIdToken, and a null token is the player cancelling (an unsuccessful task).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static String nextIdToken;
    public static GoogleSignInAccount signedIn;

    public static Task<GoogleSignInAccount> signIn(Activity activity) {
        signedIn = nextIdToken == null ? null : new GoogleSignInAccount(nextIdToken);
        return new Task<>(signedIn != null, signedIn);
    }

    public static void signOut(Activity activity) {
        signedIn = null;
    }
}
