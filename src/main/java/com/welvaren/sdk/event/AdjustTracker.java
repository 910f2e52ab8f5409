/*
 * Sends the game's milestone events (guide finished, game opened, purchase, registration, login,
 * role creation) to the Adjust SDK, taking each Adjust event token from a config map. `init` must
 * run first: it confirms the Adjust classes are on the classpath, passes the caller's event
 * configs to `ThirdConfigManager`, and keeps the resulting Adjust map. Each track method then
 * looks up its own key in that map and builds an `AdjustEvent` with that token before calling
 * `Adjust.trackEvent`. An event is only logged as an error when Adjust is missing or disabled, or
 * when the token is empty.
 */
package com.welvaren.sdk.event;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.welvaren.net.info.ThirdConfigManager;
import com.welvaren.sdk.util.common.Logger;
import com.welvaren.sdk.util.common.StringUtils;

import java.util.Map;

/**
 * Singleton reached through `getInstance()`; `MediaEventTracker.init` calls `init` on it, and
 * `MediaEventTracker.onLaunch` calls `trackOpenGame`.
 */
public class AdjustTracker {


    private static AdjustTracker instance;
    /**
     * Maps key names such as "finishGuide" or "purchaseEvent" to Adjust event tokens; it is null
     * until `init` succeeds, and then every lookup yields an empty token.
     */
    private Map adjustConfig;

    /**
     * Set to true only after `init` has found the Adjust class and loaded the config map; every
     * track method checks it before touching the Adjust API.
     */
    private boolean enabled = false;

    public static AdjustTracker getInstance() {
        if (instance == null) {
            instance = new AdjustTracker();
        }
        return instance;
    }

    public void init(Context ctx, Map eventConfigs) {
        try {
            // Throws `ClassNotFoundException` when the Adjust library is not bundled, so the
            // tracker stays disabled instead of failing later.
            Class.forName("com.adjust.sdk.Adjust");
            ThirdConfigManager.init(eventConfigs);
            this.adjustConfig = ThirdConfigManager.getAdjustInfo().map;
            enabled = true;
            Logger.info("adjust sdk 初始化成功...");
        } catch (ClassNotFoundException e) {
            Logger.info("没有加入Adjust sdk...");
            enabled = false;
        }

    }

    public void trackFinishGuide(String contentId) {
        // `enabled` is tested first, so `&&` short-circuits and `Adjust.isEnabled()` is never
        // called when the Adjust library is absent.
        if (enabled && Adjust.isEnabled()) {
            String finishGuide = "";
            if (this.adjustConfig != null) {
                // The cast expects a string token; a config value of another type throws
                // `ClassCastException` to the caller.
                finishGuide = (String) this.adjustConfig.get("finishGuide");
            }

            // A missing key and an empty token are treated the same, so no event is sent and only
            // an error is logged.
            if (StringUtils.isNotEmpty(finishGuide)) {
                AdjustEvent adjustEvent = new AdjustEvent(finishGuide);
                adjustEvent.addCallbackParameter("contentid", contentId);

                Adjust.trackEvent(adjustEvent);
                Logger.info("WelvarenAdjustSdk", "adjust 执行finishGuide事件成功,contentId:" + contentId);
            } else {
                Logger.error("finishGuide 的eventId 为空");
            }
        } else {
            Logger.error("finishGuide事件错误，没有启动Adjust或未加入jar包");
        }
    }

    public void trackOpenGame() {
        if (enabled && Adjust.isEnabled()) {
            String openGameEvent = "";
            if (this.adjustConfig != null) {
                openGameEvent = (String) this.adjustConfig.get("openGameEvent");
            }

            if (StringUtils.isNotEmpty(openGameEvent)) {
                AdjustEvent adjustEvent = new AdjustEvent(openGameEvent);
                // Adds a callback parameter with an empty value, so the event carries only the
                // marker name "openGame".
                adjustEvent.addCallbackParameter("openGame", "");

                Adjust.trackEvent(adjustEvent);
                Logger.info("WelvarenAdjustSdk", "adjust 执行openGameEvent 成功...");
            } else {
                Logger.error("传入的openGameEvent eventId为空...");
            }
        } else {
            Logger.error("openGameEvent事件错误，没有启动Adjust或未加入jar包");
        }
    }

    public void trackPurchase(String amount) {
        if (enabled && Adjust.isEnabled()) {
            String purchaseEvent = "";
            if (this.adjustConfig != null) {
                purchaseEvent = (String) this.adjustConfig.get("purchaseEvent");
            }
            // Both the token and the amount must be non-empty, otherwise no revenue event is sent.
            if (StringUtils.isNotEmpty(purchaseEvent) && StringUtils.isNotEmpty(amount)) {
                AdjustEvent adjustEvent = new AdjustEvent(purchaseEvent);
                // The amount string is parsed here, so a value like "4.99" works but a non-numeric
                // string throws `NumberFormatException` to the caller. The currency is whatever
                // `MediaEventTracker.init` read from settings, or empty before that.
                adjustEvent.setRevenue(Double.valueOf(amount), MediaEventTracker.getInstance().getCurrency());

                Adjust.trackEvent(adjustEvent);
                Logger.info("WelvarenAdjustSdk", "Adjust 执行purchaseEvent事件成功,amount:" + amount);
            } else {
                Logger.error("purchaseEvent事件 传入的参数有错误");
            }
        } else {
            Logger.error("purchaseEvent事件错误，没有启动Adjust或未加入jar包");
        }
    }

    public void trackRegister() {
        if (enabled && Adjust.isEnabled()) {
            String registerEvent = "";
            if (this.adjustConfig != null) {
                registerEvent = (String) this.adjustConfig.get("registerEvent");
            }
            if (StringUtils.isNotEmpty(registerEvent)) {
                AdjustEvent adjustEvent = new AdjustEvent(registerEvent);
                // Like `trackOpenGame`, this attaches a callback parameter named after the event
                // with an empty value; `trackLogin` and `trackCreateRole` follow the same pattern.
                adjustEvent.addCallbackParameter("registerEvent", "");
                Adjust.trackEvent(adjustEvent);
                Logger.info("WelvarenAdjustSdk", "Adjust 执行registerEvent事件成功");
            } else {
                Logger.error("传入的registerEvent eventId为空");
            }
        } else {
            Logger.error("registerEvent事件错误，没有启动Adjust或未加入jar包");
        }
    }

    public void trackLogin() {
        if (enabled && Adjust.isEnabled()) {
            String loginEvent = "";
            if (this.adjustConfig != null) {
                loginEvent = (String) this.adjustConfig.get("loginEvent");
            }

            if (StringUtils.isNotEmpty(loginEvent)) {
                AdjustEvent adjustEvent = new AdjustEvent(loginEvent);
                adjustEvent.addCallbackParameter("loginEvent", "");

                Adjust.trackEvent(adjustEvent);
                Logger.info("WelvarenAdjustSdk", "Adjust 执行loginEvent事件成功");
            } else {
                Logger.error("传入的loginEvent eventId为空");
            }
        } else {
            Logger.error("loginEvent事件错误，没有启动Adjust或未加入jar包");
        }
    }

    public void trackCreateRole() {
        if (enabled && Adjust.isEnabled()) {
            String createRoleEvent = "";
            if (this.adjustConfig != null) {
                createRoleEvent = (String) this.adjustConfig.get("createRoleEvent");
            }

            if (StringUtils.isNotEmpty(createRoleEvent)) {
                AdjustEvent adjustEvent = new AdjustEvent(createRoleEvent);
                adjustEvent.addCallbackParameter("createRoleEvent", "");

                Adjust.trackEvent(adjustEvent);
                Logger.info("WelvarenAdjustSdk", "Adjust 执行createRoleEvent事件成功");
            } else {
                Logger.error("传入的createRoleEvent 的eventId为空");
            }
        } else {
            Logger.error("createRoleEvent事件错误，没有启动Adjust或未加入jar包");
        }
    }
}
