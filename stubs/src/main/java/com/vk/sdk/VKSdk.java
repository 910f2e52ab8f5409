/*
 * Stand-in for the VK sign-in SDK (com.vk.sdk): only the members the SDK calls. There is no VK: the
 * account that signs in is the token a test or run sets in nextToken, and a null token is the
 * player cancelling.
 */
package com.vk.sdk;

import android.app.Activity;

public class VKSdk {
    public static String nextToken;
    public static VKAccessToken signedIn;

    /**
     * Answers inside this call; VK answers later, through the activity result.
     */
    public static void login(Activity activity, VKCallback<VKAccessToken> callback) {
        if (nextToken == null) {
            callback.onError(new VKError(VKError.VK_CANCELED));
        } else {
            signedIn = new VKAccessToken(nextToken);
            callback.onResult(signedIn);
        }
    }

    public static void logout() {
        signedIn = null;
    }
}
