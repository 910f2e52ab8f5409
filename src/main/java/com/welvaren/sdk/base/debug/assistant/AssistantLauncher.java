package com.welvaren.sdk.base.debug.assistant;

import android.app.AlertDialog;
import android.content.Context;

import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.LoginManager;

/**
 * The debug assistant: shows the SDK's version, region, servers and the logged-in user.
 */
public class AssistantLauncher {
    private static AssistantLauncher instance;

    public static synchronized AssistantLauncher getInstance() {
        if (instance == null) {
            instance = new AssistantLauncher();
        }
        return instance;
    }

    public void start(Context context) {
        String info = "SDK " + WelvarenSDK.SDK_VERSION + "\nregion: " + WelvarenSDK.mRegion
                + "\napi: " + ServerConfig.apiUrl + "\nweb: " + ServerConfig.webUrl
                + "\npay: " + ServerConfig.baseUrl
                + "\nuid: " + LoginManager.getInstance().getCurrentUser().uid;
        new AlertDialog.Builder(context).setTitle("Debug assistant").setMessage(info)
                .setPositiveButton("OK", null).show();
    }
}
