package com.welvaren.sdk.base.login;

import android.app.Activity;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKError;
import com.vk.sdk.VKSdk;
import com.welvaren.sdk.util.common.Logger;

/**
 * VK sign-in; its token then logs the player in on the game server. Type 7 binds the VK account to
 * the logged-in guest.
 */
public class VkLoginHelper {
    /**
     * Read when VK returns, not when login starts, so a change in between counts.
     */
    public static int loginType;
    private static VkLoginHelper instance;

    public static synchronized VkLoginHelper getInstance() {
        if (instance == null) {
            instance = new VkLoginHelper();
        }
        return instance;
    }

    public void login(Activity activity) {
        VKSdk.login(activity, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken token) {
                LoginManager.getInstance().signInLogin("user/vk/login", loginType == 7, token.accessToken);
            }

            @Override
            public void onError(VKError error) {
                // A VK error is only logged; no login call follows.
                Logger.info(LoginManager.TAG, "vk sign-in stopped: " + error.errorCode);
            }
        });
    }
}
