/*
 * Stand-in for the AppsFlyer SDK (com.appsflyer): only the members the SDK calls. It keeps the key
 * it was started with and every event in memory so a test or run can read them; the AppsFlyer id is
 * made once per install and kept.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static AppsFlyerLib instance;

    public String devKey;
    public boolean tracking;
    public final List<String> eventNames = new ArrayList<>();
    public final List<Map<String, Object>> eventValues = new ArrayList<>();
    private String uid;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public void init(String devKey, AppsFlyerConversionListener listener, Application application) {
        this.devKey = devKey;
    }

    public void startTracking(Application application) {
        tracking = devKey != null;
    }

    public void trackEvent(Context context, String eventName, Map eventValues) {
        this.eventNames.add(eventName);
        this.eventValues.add(new HashMap<String, Object>(eventValues));
    }

    public String getAppsFlyerUID(Context context) {
        if (uid == null) {
            // Memory only, so each process gets a new id; AppsFlyer keeps it on the device.
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();
        }
        return uid;
    }
}
