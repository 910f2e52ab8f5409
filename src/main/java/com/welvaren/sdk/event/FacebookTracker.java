/*
 * Sends game events to Facebook App Events through one lazily created shared instance. Each
 * tracking method makes a new AppEventsLogger for the given context, logs a fixed or derived event
 * name, sometimes with a Bundle of parameters, and writes a local log line. Most wrap the call in
 * try/catch so a failure is only printed. initFacebook activates the app and needs an Activity
 * context; purchases take their currency code from MediaEventTracker.
 */
package com.welvaren.sdk.event;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.welvaren.sdk.util.common.Logger;
import com.welvaren.sdk.util.common.StringUtils;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookTracker {

	private static FacebookTracker instance;

	public static FacebookTracker getInstance() {
		if (instance == null) {
			// Double-checked locking: the lock is taken only while no instance exists, and the
			// second check stops two threads from each creating one.
			synchronized (FacebookTracker.class) {
				if (instance == null) {
					instance = new FacebookTracker();
				}
			}
		}
		return instance;
	}

	public void initFacebook(Context context) {
		// The cast means a non-Activity context throws here; this method has no catch.
		AppEventsLogger.activateApp(((Activity) context).getApplication());
		Logger.log("GameMediaFacebook", "fb初始化成功");
	}

	public void trackLevelUp(Context context, String value) {
		try {
			// The level is appended to the name, so "7" gives the event "level_7"; each level
			// becomes a separate event name.
			String EVENT_NAME_LEVEL = "level_" + value;
			AppEventsLogger.newLogger(context).logEvent(EVENT_NAME_LEVEL);
			Logger.log("GameMediaFacebook", "FB角色升级事件:" + EVENT_NAME_LEVEL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void trackRegistration(Context context) {
		try {
			AppEventsLogger.newLogger(context).logEvent("fb_mobile_complete_registration");
			Logger.log("GameMediaFacebook", "FB注册事件");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void trackCreateRole(Context context, String value) {
		try {
			Bundle params = new Bundle();
			params.putString("Create role", value);
			AppEventsLogger.newLogger(context).logEvent("Create role", params);
			Logger.log("GameMediaFacebook", "FB创角事件");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void trackLogin(Context context) {
		try {
			AppEventsLogger.newLogger(context).logEvent("Login");
			Logger.log("GameMediaFacebook", "FB登录事件");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void trackPurchase(Context context, String price) {
		try {
			// A null or non-numeric price throws here, and the catch drops the purchase event.
			BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(price));
			Bundle params = new Bundle();
			params.putString("time", String.valueOf(System.currentTimeMillis()));
			AppEventsLogger.newLogger(context).logPurchase(bigDecimal,
					Currency.getInstance(MediaEventTracker.getInstance().getCurrency()), params);
			Logger.log("GameMediaFacebook",
					"FB充值事件:" + price + ",单位：" + MediaEventTracker.getInstance().getCurrency());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void trackJoinGangs(Context context) {
		try {
			Bundle params = new Bundle();
			params.putString("Join Gangs", "");
			AppEventsLogger.newLogger(context).logEvent("Join Gangs", params);
			Logger.log("GameMediaFacebook", "FB加入帮派事件");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void trackTutorialCompletion(Context context, String contentId) {
		Bundle params = new Bundle();
		// Null or empty ids are sent as an empty string.
		if (StringUtils.isEmpty(contentId)) {
			contentId = "";
		}
		params.putString("fb_content_id", contentId);
		// Unlike the other methods, there is no catch here, so an exception from the logger
		// reaches the caller.
		AppEventsLogger.newLogger(context).logEvent("fb_mobile_tutorial_completion", params);
		Logger.log("GameMediaFacebook", "fb新手引导事件");
	}

	public void trackSpeak(Context context) {
		try {
			Bundle params = new Bundle();
			params.putString("speak", "");
			AppEventsLogger.newLogger(context).logEvent("speak", params);
			Logger.log("GameMediaFacebook", "FB向世界说话事件");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Logs the name with no parameters; the caller chooses the name.
	 */
	public void trackEvent(Context context, String eventName) {
		try {
			Logger.log("GameMediaFacebook", "eventName:" + eventName);
			AppEventsLogger.newLogger(context).logEvent(eventName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 结婚事件
	 * 
	 * @param context
	 */
	public void trackMarry(Context context) {
		try {
			Bundle params = new Bundle();
			params.putString("Marry", "");
			AppEventsLogger.newLogger(context).logEvent("Marry", params);
			Logger.log("GameMediaFacebook", "FB向结婚事件");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
