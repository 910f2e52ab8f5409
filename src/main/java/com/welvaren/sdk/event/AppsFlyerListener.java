package com.welvaren.sdk.event;

import com.appsflyer.AppsFlyerConversionListener;

/**
 * Holds the tracker that created it; it is passed to AppsFlyerLib.init as the conversion listener.
 */
class AppsFlyerListener implements AppsFlyerConversionListener {

	final AppsFlyerTracker tracker;

	AppsFlyerListener(AppsFlyerTracker tracker) {
		this.tracker = tracker;
	}
}
