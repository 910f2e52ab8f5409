/*
 * Stand-in for Facebook Login (com.facebook.login): only the members the SDK calls. There is no
 * Facebook: the account that signs in is the token a test or run sets in nextToken, and a null
 * token is the player cancelling.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

public class LoginManager {
    private static LoginManager instance;
    public static String nextToken;
    public AccessToken signedIn;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Answers inside this call; Facebook answers later, through the activity result.
     */
    public void logIn(Activity activity, FacebookCallback<AccessToken> callback) {
        if (nextToken == null) {
            callback.onCancel();
        } else {
            signedIn = new AccessToken(nextToken);
            callback.onSuccess(signedIn);
        }
    }

    public void logOut() {
        signedIn = null;
    }
}
