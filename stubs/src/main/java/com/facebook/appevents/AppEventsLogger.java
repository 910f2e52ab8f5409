/*
 * Stand-in for Facebook App Events (com.facebook.appevents): only the members the SDK calls. Every
 * logged event and purchase is kept in memory so a test or run can read it.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    public static int activations;
    public static final List<String> eventNames = new ArrayList<>();
    public static final List<Bundle> eventParams = new ArrayList<>();
    public static final List<BigDecimal> purchaseAmounts = new ArrayList<>();
    public static final List<Currency> purchaseCurrencies = new ArrayList<>();

    public static void activateApp(Context context) {
        activations++;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle params) {
        eventNames.add(eventName);
        eventParams.add(params);
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle params) {
        purchaseAmounts.add(amount);
        purchaseCurrencies.add(currency);
        logEvent("fb_mobile_purchase", params);
    }
}
