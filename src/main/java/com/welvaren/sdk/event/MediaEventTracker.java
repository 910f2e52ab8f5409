/*
 * Fans game analytics out to several trackers (AppsFlyer, Facebook, Firebase, Adjust) from one
 * singleton. `init` reads keys and currency from `SettingsStore` and parses the "event_config"
 * JSON into `eventConfigs`, which Adjust then consumes. It sets up each tracker, loads the
 * dash-separated level and play-time milestone lists, and logs a retention event if today is a
 * milestone day. Later calls use the loaded state: `logLevelUpgrade` filters by `levelQueue`, and
 * `startGameTimer` walks `gameTimeQueue` through delayed handler posts. Once-only events (install,
 * retention) are guarded by boolean flags in the "welvaren_Log" preferences file.
 */
package com.welvaren.sdk.event;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;

import com.facebook.appevents.AppEventsLogger;
import com.welvaren.sdk.SettingsStore;
import com.welvaren.sdk.util.common.ConfigReader;
import com.welvaren.sdk.util.common.InstallTimeStore;
import com.welvaren.sdk.util.common.Logger;
import com.welvaren.sdk.storage.PreferenceReader;
import com.welvaren.sdk.storage.PreferenceWriter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaEventTracker {
    private static MediaEventTracker instance;

    /**
     * Maps each `EventGroup.type` to its parsed group; it is created fresh by every `init` and
     * handed to `AdjustTracker`.
     */
    private Map eventConfigs;

    private final String defaultName = "";
    private Context context;

    /**
     * Level names split from the "level_log" setting; it stays null when the setting is absent,
     * and then `logLevelUpgrade` logs nothing.
     */
    private String[] levelQueue = null;

    /**
     * Play-time milestones in minutes, split from "game_time_log" and kept in ascending order.
     * `scheduleGameTimeReport` subtracts the previous entry from the current one, so the entries
     * must be numeric.
     */
    String[] gameTimeQueue = null;

    //等级限制
    private final int levelLimit = 6;
    private final int retryCount = 1;
    private String appsFlyerKey = "";
    /**
     * Empty until `init`; both `AdjustTracker.trackPurchase` and the Firebase purchase event read
     * it through `getCurrency`.
     */
    private String currency = "";
    private String googleAnalyticsKey = "";

    private boolean initialized = false;
    //是否已经开始启动
    private boolean started = false;
    private Date startDate = null;
    private Date pauseDate = null;
    private Date resumeDate = null;
    private String timerTag = null;

    public static MediaEventTracker getInstance() {
        if (instance == null) {
            instance = new MediaEventTracker();
        }
        return instance;
    }

    // 游戏时间通知：延时指定的分钟数后执行
    final void scheduleGameTimeReport(final Context context, final String reportTime, final int index) {
        // For example, with the queue "5-15-30" and index 1, the wait is 15 − 5 = 10 minutes,
        // posted as 600000 ms. Non-numeric entries throw `NumberFormatException` here.
        int nextReportDelay = Integer.valueOf(reportTime);
        int lastReportTime = 0;
        if (index > 0) {
            lastReportTime = Integer.valueOf(gameTimeQueue[index - 1]);
        }
        // Each milestone is scheduled when the previous one fires, so the wait is the gap from it.
        Logger.info("此次需要等待的时间为" + (nextReportDelay - lastReportTime) + "分钟");
        //60K=1min
        new Handler().postDelayed(new GameTimeTask(this, reportTime, context, index), (nextReportDelay - lastReportTime) * 60000);
    }

    private void initAppsFlyer(Context ctx, String appsFlyerKey) {
        if (appsFlyerKey != null && !"".equals(appsFlyerKey)) {
            AppsFlyerTracker.getInstance().initAppsFlyer(ctx, appsFlyerKey);
        }
    }

    private void loadEventConfig(Context context) {
        if (context != null) {
            // The JSON is expected to be an array of objects, each of which
            // `EventGroup.parseGroup` reads.
            String jsonStr = ConfigReader.readConfig(context, "event_config");
            Logger.info("解析埋点第三方配置文件：" + jsonStr);
            JSONArray jsonArray;
            JSONObject jsonElement;
            EventGroup group;
            try {
                jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonElement = jsonArray.getJSONObject(i);
                    group = new EventGroup();
                    group.parseGroup(jsonElement);
                    // A later group with the same type replaces an earlier one. A `JSONException`
                    // stops the loop, but groups already added are kept.
                    eventConfigs.put(group.type, group);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The flag in "welvaren_Log" keyed by ruleId makes each rule fire only once per install of its
     * stored data.
     */
    private void logOnce(final Context context, String ruleId) {
        if (!PreferenceReader.readBoolean(context, "welvaren_Log", ruleId, false)) {
            logEventAll(context, ruleId);
            Logger.info("打印留存事件:" + ruleId);
            // The flag is written only after the event has been sent, so a crash in between leads
            // to the event being sent again on the next run.
            PreferenceWriter.saveBoolean(context, "welvaren_Log", ruleId, true);
        }
    }

    private void initAdjust(Context context) {
        if (context != null) {
            AdjustTracker.getInstance().init(context, eventConfigs);
        }
    }

    /**
     * 留存打点
     */
    private void logRetention(final Context context) {
        long installTime = InstallTimeStore.getInstallTime(context);
        long diff = new Date().getTime() - installTime;

        // Whole days since install, rounded down; for example, 36 hours after install gives 1, and
        // "retention_1" is sent.
        int date = (int) (diff / DateUtils.DAY_IN_MILLIS);
        // Only the listed day counts match. Since this runs only from `init`, a milestone day on
        // which the app is never started is never logged, and days such as 8 to 13 log nothing.
        switch (date) {
            case 1:
                logOnce(context, "retention_1");
                break;
            case 2:
                logOnce(context, "retention_2");
                break;
            case 3:
                logOnce(context, "retention_3");
                break;
            case 4:
                logOnce(context, "retention_4");
                break;
            case 5:
                logOnce(context, "retention_5");
                break;
            case 6:
                logOnce(context, "retention_6");
                break;
            case 7:
                logOnce(context, "retention_7");
                break;
            case 14:
                logOnce(context, "retention_14");
                break;
            case 30:
                logOnce(context, "retention_30");
                break;
            case 60:
                logOnce(context, "retention_60");
                break;
            case 90:
                logOnce(context, "retention_90");
                break;
            default:
                break;
        }
    }

    private void loadLevelQueue(final Context context) {
        String levelStr = SettingsStore.getValue(context, "level_log");
        Logger.info("等级队列为：" + levelStr);
        if (levelStr != null) {
            try {
                // For example, "uk" yields {"uk"}, and "10-20-30" yields {"10","20","30"}.
                this.levelQueue = levelStr.split("-");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadGameTimeQueue(final Context context) {
        String timeStr = SettingsStore.getValue(context, "game_time_log");
        Logger.info("获取的时间列表：" + timeStr);
        if (timeStr != null) {
            this.gameTimeQueue = timeStr.split("-");
        }
    }

    public void init(Context ctx) {
        try {
            this.context = ctx;
            // The map is rebuilt before `loadEventConfig` fills it, so calling `init` again drops
            // the earlier config.
            this.eventConfigs = new HashMap();
            this.appsFlyerKey = SettingsStore.getValue(ctx, "com.welvaren.appsflyer.key");
            this.currency = SettingsStore.getValue(ctx, "com.welvaren.appsflyer.currency");
            this.googleAnalyticsKey = SettingsStore.getValue(ctx, "com.welvaren.google.analytics");
            loadEventConfig(ctx);

            // This must come after `loadEventConfig`, because `AdjustTracker.init` reads
            // `eventConfigs` immediately.
            initAdjust(ctx);

            initAppsFlyer(ctx, this.appsFlyerKey);
            FacebookTracker.getInstance().initFacebook(ctx);

            //初始化fireBase
            WelvarenFirebaseAnalytics.getInstance().init(ctx);

            loadLevelQueue(ctx);
            loadGameTimeQueue(ctx);

            //留存打点
            logRetention(ctx);
        } catch (Exception e) {
            Logger.error("Media类初始化失败：" + e.toString());
        }

    }

    public void logLevelUpgrade(Context ctx, String level) {
        if (levelQueue != null && levelQueue.length > 0) {
            // A first entry of "uk" sends every level to all three trackers; otherwise only levels
            // listed in the queue are sent.
            if ("uk".equalsIgnoreCase(levelQueue[0])) {
                Logger.info("打AF，FB角色升级日志：" + level);
                AppsFlyerTracker.getInstance().trackLevelUp(ctx, level);
                FacebookTracker.getInstance().trackLevelUp(ctx, level);
                WelvarenFirebaseAnalytics.getInstance().logLevelEvent(level);
            } else {
                for (int i = 0; i < levelQueue.length; i++) {
                    // The comparison ignores case, and a level listed twice is sent twice.
                    if (level.equalsIgnoreCase(levelQueue[i])) {
                        Logger.info("打AF，FB角色升级日志：" + level);
                        AppsFlyerTracker.getInstance().trackLevelUp(ctx, level);
                        FacebookTracker.getInstance().trackLevelUp(ctx, level);
                        WelvarenFirebaseAnalytics.getInstance().logLevelEvent(level);
                    }
                }
            }
        } else {
            Logger.info("不需要打点AF FB角色升级日志" + level);
        }
    }

    public void logCustomEvent(String eventName) {
        WelvarenFirebaseAnalytics.getInstance().logCustomEvent(eventName);
    }

    /**
     * 获取appsFlyer的id
     */
    public String getAppsFlyerId(Context ctx) {
        return AppsFlyerTracker.getInstance().getAppsFlyerUid(ctx);
    }

    /**
     * 激活App
     */
    public void activateApp() {
        if (this.context != null) {
            AppEventsLogger.activateApp(this.context);
        }
    }

    public void reportGoogleEvent(Context ctx, String event) {
        FacebookTracker.getInstance().trackEvent(ctx, event);
    }

    public String getCurrency() {
        return currency;
    }

    public void startGameTimer(Context context) {
        if (gameTimeQueue != null && gameTimeQueue.length > 0) {
            // A first entry of "uk" turns the timer off; otherwise the first milestone is
            // scheduled, and later ones follow from `GameTimeTask`.
            if (!"uk".equalsIgnoreCase(gameTimeQueue[0])) {
                Logger.info("开始计算用户玩游戏时间");
                scheduleGameTimeReport(context, gameTimeQueue[0], 0);
            }
        }
    }

    public void trackAppsFlyerEvent(Context ctx, String eventName) {
        AppsFlyerTracker.getInstance().trackEvent2(ctx, eventName);
    }

    public void onLaunch(Context ctx) {
        AppsFlyerTracker.getInstance().trackLaunch(ctx);
        AdjustTracker.getInstance().trackOpenGame();

        WelvarenFirebaseAnalytics.getInstance().logAppOpen();
    }

    /**
     * Sends one event name to AppsFlyer, to `FacebookTracker` through `reportGoogleEvent`, and to
     * Firebase, where the name is first stripped of underscores, hyphens and whitespace.
     */
    public void logEventAll(Context ctx, String eventName) {
        trackAppsFlyerEvent(ctx, eventName);
        reportGoogleEvent(ctx, eventName);
        logCustomEvent(eventName);
    }

    public void logInstall(Context context) {
        // Uses the same "welvaren_Log" file as the retention flags, so "install" is sent at most
        // once until the app's preferences are cleared.
        if (!PreferenceReader.readBoolean(context, "welvaren_Log", "install_log", false)) {
            logEventAll(context, "install");
            PreferenceWriter.saveBoolean(context, "welvaren_Log", "install_log", true);
        }
    }

}
