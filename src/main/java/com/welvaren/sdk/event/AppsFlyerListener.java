package com.welvaren.sdk.event;

import com.appsflyer.AppsFlyerConversionListener;
import com.welvaren.sdk.util.common.Logger;

import java.util.Map;

/**
 * Holds the tracker that created it; it is passed to AppsFlyerLib.init as the conversion listener,
 * and only logs what AppsFlyer reports.
 */
class AppsFlyerListener implements AppsFlyerConversionListener {

	final AppsFlyerTracker tracker;

	AppsFlyerListener(AppsFlyerTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
		Logger.info("AppsFlyer conversion data: " + conversionData);
	}

	@Override
	public void onInstallConversionFailure(String errorMessage) {
		Logger.info("AppsFlyer conversion failure: " + errorMessage);
	}

	@Override
	public void onAppOpenAttribution(Map<String, String> attributionData) {
		Logger.info("AppsFlyer attribution: " + attributionData);
	}

	@Override
	public void onAttributionFailure(String errorMessage) {
		Logger.info("AppsFlyer attribution failure: " + errorMessage);
	}
}
