/*
 * Stand-in for AppsFlyer's conversion listener (com.appsflyer), which is not served here. The SDK's
 * listener implements no callbacks, so this interface declares none.
 */
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
