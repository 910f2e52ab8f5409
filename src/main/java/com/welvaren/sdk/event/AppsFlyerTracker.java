/*
 * Wraps the AppsFlyer SDK in a single shared tracker for the game's events. initAppsFlyer must run
 * first, with a Context that is an Activity; it sets the static initialized flag, and every
 * tracking method returns without doing anything until that flag is true. Named events go through
 * trackCustomEvent, which sends one value keyed by the event name, or through trackEvent2, which
 * sends an empty map. Create-role is also gated by a per-account preference flag, and purchases
 * take their currency from MediaEventTracker.
 */
package com.welvaren.sdk.event;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.welvaren.sdk.base.info.SdkInfo;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.util.common.Logger;
import com.welvaren.sdk.util.common.StringUtils;
import com.welvaren.sdk.storage.PreferenceReader;
import com.welvaren.sdk.storage.PreferenceWriter;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker {

	/**
	 * Set to true only by a successful initAppsFlyer; it gates every tracking call and the UID
	 * lookup.
	 */
	public static boolean initialized = false;
	private static AppsFlyerTracker instance;

	public static AppsFlyerTracker getInstance() {
		if (instance == null) {
			instance = new AppsFlyerTracker();
		}
		return instance;
	}

	public void initAppsFlyer(Context context, String key) {
		try {
			// If the AppsFlyer classes are not present at runtime, this throws before any SDK
			// call, and the catch leaves initialized false.
			Class.forName("com.appsflyer.AppsFlyerLib");
			AppsFlyerListener conversionListener = new AppsFlyerListener(this);
			// The cast needs an Activity; any other Context throws ClassCastException, which the
			// catch below absorbs.
			AppsFlyerLib.getInstance().init(key, conversionListener,((Activity)context).getApplication());
			AppsFlyerLib.getInstance().startTracking(((Activity) context).getApplication());
			// This has to come before the UID lookup, because getAppsFlyerUid returns null while
			// initialized is false.
			initialized = true;

			// 获得af的id
			SdkInfo.getInstance(context).appsFlyerUid = getAppsFlyerUid(context);

			Log.i("GameMediaAppsflyer", "finish init appsflyer");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("GameMediaAppsflyer", "init appsflyer failed");
		}
	}

	public void trackCustomEvent(Context context, String event, String value) {
		if (!initialized)
			return;
		Logger.log("GameMediaAppsflyer", "AF 事件名称：" + event);
		try {
			// The map has one entry keyed by the event name itself; for example, trackLevelUp(ctx,
			// "5") sends event "level_5" with {"level_5": "5"}.
			Map eventValue = new HashMap();
			eventValue.put(event, value);
			AppsFlyerLib.getInstance().trackEvent(context, event, eventValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 注册
	public void trackRegister(Context context) {
		trackEvent2(context, "Register");
	}

	// 升级
	public void trackLevelUp(Context context, String level) {
		trackCustomEvent(context, "level_" + level, level);
	}

	// 登陆
	public void trackLogin(Context context) {
		trackEvent2(context, "Login");
	}

	// 完成新手引导
	public void trackFinishGuide(Context context, String value) {
		// finish guide
		trackCustomEvent(context, "Finish guide", value);
	}

	// 创建角色
	public void trackCreateRole(Context context) {
		// 判断是否要发生
		if (shouldSendCreateRole(context)) {
			trackEvent2(context, "Create role");
		}
	}

	// 充值
	public void trackPurchase(Context context, String amount) {
		try {
			// Before init this returns silently, so purchases made earlier are never reported.
			if (!initialized)
				return;
			// 充值金额
			Map eventValue = new HashMap();
			// The amount string is passed to AppsFlyer unchanged, without parsing.
			eventValue.put("af_revenue", amount);
			// 货币
			eventValue.put("af_currency", MediaEventTracker.getInstance().getCurrency());
			AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 加入帮会
	public void trackJoinGangs(Context context) {
		trackEvent2(context, "Join Gangs");
	}

	public void trackEvent2(Context context, String event) {

		if (!initialized)
			return;
		Logger.log("GameMediaAppsflyer", "AF 事件名称：" + event);
		try {
			// An empty map, so the event carries only its name.
			HashMap<String, Object> eventValue = new HashMap<String, Object>();
			AppsFlyerLib.getInstance().trackEvent(context, event, eventValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获得af的id
	public String getAppsFlyerUid(Context context) {
		// Returns null before init or when the SDK call throws.
		if (initialized) {
			try {
				return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private boolean shouldSendCreateRole(Context context) {
		boolean shouldSend = false;
		String suid = LoginManager.getInstance().getCurrentUser().suid;
		String is_new_user = LoginManager.getInstance().getCurrentUser().isNewUser;
		// With no suid the method returns false and leaves the stored flag untouched.
		if (StringUtils.isNotEmpty(suid)) {
			// 读取该账号是否还需要发送创角事件
			shouldSend = PreferenceReader.readBoolean(context, "create_role", suid, false);
			// 这个是真实的新用户
			if (!"0".equals(is_new_user) && shouldSend) {
				shouldSend = true;
				PreferenceWriter.saveBoolean(context, "create_role", suid, false);
				Logger.log("这是新用户 需要发送AF CreateRole事件 suid:" + suid + ",isNewUser:" + is_new_user);
			} else if ("0".equals(is_new_user) && shouldSend) {// 老用户
				shouldSend = true;
				PreferenceWriter.saveBoolean(context, "create_role", suid, false);
				Logger.log("这是老用户 并且 需要发送AF CreateRole事件 suid:" + suid + ",isNewUser:" + is_new_user);
			} else {
				shouldSend = false;
				Logger.log("这个账号发送过AF CreateRole事件 suid:" + suid + "isNewUser:" + is_new_user);
			}
		}
		return shouldSend;
	}

	public void trackLaunch(Context context) {
		trackEvent2(context, "Launch");
	}
}
