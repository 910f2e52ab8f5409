/*
 * Wraps Firebase Analytics for the SDK, using one shared instance with a fixed set of named events
 * plus custom events whose names are normalized. `init` must run first: it creates the
 * `FirebaseAnalytics` handle that every log method checks. It also starts a Remote Config fetch
 * whose completion `PredictListener` turns into "<key>_result" events. Before `init`, every log
 * method returns without doing anything.
 */
package com.welvaren.sdk.event;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.welvaren.sdk.util.common.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WelvarenFirebaseAnalytics {
    private static WelvarenFirebaseAnalytics instance = null;
    /**
     * Package-private so `PredictListener` can log through it; it stays null until `init`.
     */
    FirebaseAnalytics firebaseAnalytics;

    /**
     * Double-checked locking creates the instance once, even when the first calls come from
     * several threads.
     */
    public static WelvarenFirebaseAnalytics getInstance() {
        if (instance == null) {
            synchronized (WelvarenFirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new WelvarenFirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    private void initRemoteConfig(Activity activity) {
        try {
            // When the Remote Config library is absent, the `ClassNotFoundException` lands in the
            // catch below, and analytics keeps working without predictions.
            Class.forName("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            Logger.info("firebase", "初始化google预测");
            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // Fetches are limited to at most one per 3600 seconds, so a restart within an hour
            // reuses cached values.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600)
                    .build();

            // The listener is registered with the Activity, so the Tasks API drops it when the
            // Activity stops, and a completion after that is not handled.
            remoteConfig.setConfigSettingsAsync(configSettings);

            //拉取并激活远程配置，完成后在回调中处理
            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(activity, new PredictListener(this, remoteConfig));
            Logger.info("firebase", "初始化remote config 成功");
        } catch (Exception e) {
            Logger.error("firebase", "初始化remote config 失败");
            e.printStackTrace();
        }

    }

    /**
     * 事件名称不允许出现 _-及空格
     */
    private static String normalizeEventName(String eventName) {
        String result = "";
        if (eventName != null) {
            // The pattern removes underscores, hyphens and whitespace; for example, "level_up-2
            // done" becomes "levelup2done". The `\s*` alternative also matches empty spans, which
            // are replaced by nothing.
            Pattern pattern = Pattern.compile("_|-|\\s*|\t|\r|\n");
            Matcher matcher = pattern.matcher(eventName);
            result = matcher.replaceAll("");
        }
        return result;
    }

    @SuppressLint("MissingPermission")
    public void init(Context ctx) {
        //Obtain the FirebaseAnalytics instance.
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        // The cast requires `ctx` to be an `Activity`; any other `Context` throws
        // `ClassCastException` after `firebaseAnalytics` has already been set.
        initRemoteConfig((Activity) ctx);
        Logger.info("firebase", "fireBase analysic 初始化成功");
    }

    public void logLevelEvent(String level) {
        if (this.firebaseAnalytics != null) {
            Bundle params = new Bundle();
            // The level is appended as is, so level "3" produces the event "level3".
            String eventName = "level" + level;
            this.firebaseAnalytics.logEvent(eventName, params);
        }
    }

    public void logAppOpen() {
        if (this.firebaseAnalytics != null) {
            Bundle params = new Bundle();
            this.firebaseAnalytics.logEvent("app_open", params);
        }
    }

    public void logFinishGuide(String content) {
        if (this.firebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString("content", content);
            this.firebaseAnalytics.logEvent("FinishGuide", params);
        }
    }

    public void logLogin() {
        if (this.firebaseAnalytics != null) {
            Bundle params = new Bundle();
            this.firebaseAnalytics.logEvent("login", params);
        }
    }

    public void logPurchase(String amount) {
        if (this.firebaseAnalytics != null) {
            try {
                Bundle params = new Bundle();
                // The amount is parsed into both "value" and "price". A non-numeric amount throws
                // here, and the catch means no Purchase event is logged.
                params.putDouble("value", Double.parseDouble(amount));
                String paramString = MediaEventTracker.getInstance().getCurrency();
                params.putString("currency", paramString);
                params.putDouble("price", Double.parseDouble(amount));
                this.firebaseAnalytics.logEvent("Purchase", params);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void logRegister() {
        if (this.firebaseAnalytics != null) {
            Bundle params = new Bundle();
            this.firebaseAnalytics.logEvent("Register", params);
        }
    }

    public void logCustomEvent(String eventName) {
        if (eventName != null && this.firebaseAnalytics != null) {
            // Normalization can turn a name made only of separators into an empty string, which is
            // still passed to `logEvent`.
            eventName = normalizeEventName(eventName);
            Log.i("firebase", "eventName:" + eventName);
            Bundle params = new Bundle();
            this.firebaseAnalytics.logEvent(eventName, params);
        }
    }

    public void logCreateRole() {
        if (this.firebaseAnalytics != null) {
            Bundle params = new Bundle();
            this.firebaseAnalytics.logEvent("CreateRole", params);
        }
    }

    public void logJoinGangs() {
        if (this.firebaseAnalytics != null) {
            Bundle params = new Bundle();
            this.firebaseAnalytics.logEvent("JoinGangs", params);
        }
    }
}
