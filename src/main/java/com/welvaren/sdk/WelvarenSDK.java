package com.welvaren.sdk;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.util.common.Logger;

/**
 * The SDK's entry for the third-party sign-ins: the token of a signed-in Facebook or Google account
 * logs the player in on the game server.
 */
public class WelvarenSDK {
    public static final String SDK_VERSION = "1.0.0";
    /** The game's region code, set by the game. */
    public static String mRegion = "";
    private static WelvarenSDK instance;

    public static synchronized WelvarenSDK getInstance() {
        if (instance == null) {
            instance = new WelvarenSDK();
        }
        return instance;
    }

    public void facebookSignIn(Activity activity, final int loginType) {
        com.facebook.login.LoginManager.getInstance().logIn(activity, new FacebookCallback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken token) {
                LoginManager.getInstance().signInLogin("user/facebook/login",
                        loginType == LoginManager.FACEBOOK_BIND, token.getToken());
            }

            @Override
            public void onCancel() {
                Logger.info("WelvarenSDK", "facebook sign-in cancelled");
            }
        });
    }

    public void facebookLogout() {
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    /** Type 7 (LoginManager.googleLoginType) binds the Google account to the logged-in guest. */
    public void googleSignInAccount(Activity activity) {
        GoogleSignIn.signIn(activity).addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                LoginManager.getInstance().signInLogin("user/google/login", LoginManager.googleLoginType == 7,
                        task.getResult().getIdToken());
            } else {
                Logger.info("WelvarenSDK", "google sign-in cancelled");
            }
        });
    }

    public void googleSignOut(Activity activity) {
        GoogleSignIn.signOut(activity);
    }
}
