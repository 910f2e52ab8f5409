package com.welvaren.sdk.base.info;

import android.content.Context;

/**
 * Device and SDK facts shared by the trackers.
 */
public class SdkInfo {
    private static SdkInfo instance;

    public String appsFlyerUid;

    public static synchronized SdkInfo getInstance(Context ctx) {
        if (instance == null) {
            instance = new SdkInfo();
        }
        return instance;
    }
}
