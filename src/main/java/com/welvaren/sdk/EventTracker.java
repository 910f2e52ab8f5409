package com.welvaren.sdk;

import android.content.Context;

import com.welvaren.sdk.event.WelvarenFirebaseAnalytics;
import com.welvaren.sdk.util.common.Logger;

/**
 * Funnel events of the login screens, sent to the analytics under their name.
 */
public class EventTracker {

    public static void track(Context ctx, String eventId, String eventName, String value) {
        Logger.info("event " + eventId + " " + eventName + " " + value);
        WelvarenFirebaseAnalytics.getInstance().logCustomEvent(eventName);
    }
}
