/*
 * Stand-in for AppsFlyer's conversion listener (com.appsflyer): the callbacks of the AppsFlyer 4.8
 * API, to which AppsFlyerLib's init and startTracking(Application) belong. The AppsFlyerLib
 * stand-in never calls them.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
