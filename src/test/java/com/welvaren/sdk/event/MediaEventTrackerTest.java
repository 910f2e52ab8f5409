/*
 * Tests MediaEventTracker, which sends game events on to AppsFlyer, Adjust, the Facebook logger
 * and Firebase Analytics, by reading the lists those library classes record. setUp builds a fresh
 * Activity, clears all recorded state and puts the install half a day ago, so no retention day is
 * sent unless a test changes it. setMeta and installedDaysAgo edit the package info the tracker
 * reads, and each test applies them before tracker.init. TrackersTest reuses the static helpers.
 */
package com.welvaren.sdk.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaEventTrackerTest {
    Activity activity;
    /**
     * A singleton kept between tests, so only its recorded output is cleared before each one, not
     * the object.
     */
    MediaEventTracker tracker = MediaEventTracker.getInstance();
    AppsFlyerLib af = AppsFlyerLib.getInstance();
    List<String> firebase;

    /** Clears what the stand-ins recorded in earlier tests. */
    static void resetStandIns(Activity activity) {
        // Clearing initialized lets a later init start AppsFlyer again, or leave it off when the
        // key is missing.
        AppsFlyerTracker.initialized = false;
        AppsFlyerLib.getInstance().devKey = null;
        AppsFlyerLib.getInstance().eventNames.clear();
        AppsFlyerLib.getInstance().eventValues.clear();
        Adjust.tracked.clear();
        AppEventsLogger.activations = 0;
        AppEventsLogger.eventNames.clear();
        AppEventsLogger.eventParams.clear();
        AppEventsLogger.purchaseAmounts.clear();
        AppEventsLogger.purchaseCurrencies.clear();
        FirebaseAnalytics.getInstance(activity).eventNames.clear();
        FirebaseAnalytics.getInstance(activity).eventParams.clear();
        // Other tests expect no churn_result after init, so churn goes back to false.
        FirebaseRemoteConfig.getInstance().setServerValue("churn", "false");
    }

    /** Changes one manifest meta-data value of the running game. */
    static void setMeta(Activity activity, String key, String value) {
        // Changes the package record that later PackageManager lookups return; a null value
        // removes the key.
        PackageInfo info = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName());
        if (value == null) {
            info.applicationInfo.metaData.remove(key);
        } else {
            info.applicationInfo.metaData.putString(key, value);
        }
    }

    static void installedDaysAgo(Activity activity, double days) {
        // For 3.5 days, 3.5 × 86,400,000 = 302,400,000 ms are taken from now, which the tracker
        // treats as day 3.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .firstInstallTime = System.currentTimeMillis() - (long) (days * 86400000L);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        resetStandIns(activity);
        installedDaysAgo(activity, 0.5);
        firebase = FirebaseAnalytics.getInstance(activity).eventNames;
    }

    @Test
    public void initStartsEveryTrackerAndSendsTheRetentionDayOnce() {
        installedDaysAgo(activity, 3.5);
        FirebaseRemoteConfig.getInstance().setServerValue("churn", "true");
        FirebaseRemoteConfig.getInstance().setServerValue("spend", "false");
        tracker.init(activity);

        // The dev key comes from the manifest meta-data.
        assertEquals("welvaren-appsflyer-key", af.devKey);
        assertTrue(af.tracking);
        assertEquals(1, AppEventsLogger.activations);
        assertEquals("USD", tracker.getCurrency());
        assertEquals(Arrays.asList("retention_3"), af.eventNames);
        assertEquals(Arrays.asList("retention_3"), AppEventsLogger.eventNames);
        // Firebase gets the churn check first and then the retention name with its underscore
        // removed.
        assertEquals(Arrays.asList("churn_result", "retention3"), firebase);

        // A second init on the same day sends no further retention event.
        tracker.init(activity);
        assertEquals(1, af.eventNames.size());
    }

    @Test
    public void retentionOnlyOnTheListedDays() {
        // Only whole days 14 and 90 are sent; 0, 8 and 89 are not listed, and 89.9 counting as day
        // 89 shows the day count is truncated.
        for (double days : new double[] {0.5, 8.2, 14.1, 89.9, 90.3}) {
            installedDaysAgo(activity, days);
            tracker.init(activity);
        }
        assertEquals(Arrays.asList("retention_14", "retention_90"), af.eventNames);
    }

    @Test
    public void appsFlyerStartsOnlyWithAKey() {
        // Without the key AppsFlyer stays off, yet logEventAll still reaches the Facebook logger.
        setMeta(activity, "com.welvaren.appsflyer.key", null);
        tracker.init(activity);
        assertFalse(AppsFlyerTracker.initialized);
        assertEquals(null, af.devKey);
        tracker.logEventAll(activity, "install");
        assertTrue(af.eventNames.isEmpty());
        assertEquals(Arrays.asList("install"), AppEventsLogger.eventNames);
    }

    @Test
    public void levelUpgradeSendsOnlyTheListedLevels() {
        tracker.init(activity);
        // Level 10 is on the list and 7 is not; the value map keys the level by its event name.
        tracker.logLevelUpgrade(activity, "10");
        tracker.logLevelUpgrade(activity, "7");
        assertEquals(Arrays.asList("level_10"), af.eventNames);
        assertEquals("10", af.eventValues.get(0).get("level_10"));
        assertEquals(Arrays.asList("level_10"), AppEventsLogger.eventNames);
        assertEquals(Arrays.asList("level10"), firebase);
    }

    @Test
    public void levelUpgradeWithUkSendsEveryLevel() {
        // With level_log set to uk, every level is sent.
        setMeta(activity, "level_log", "uk");
        tracker.init(activity);
        tracker.logLevelUpgrade(activity, "7");
        tracker.logLevelUpgrade(activity, "8");
        assertEquals(Arrays.asList("level_7", "level_8"), af.eventNames);
    }

    @Test
    public void gameTimerFiresEachMilestoneAtItsMinute() {
        tracker.init(activity);
        // The timer runs on the main looper, so idleFor moves it on: 5 minutes fires the first
        // milestone, 10 the second, none by 29, and the third at exactly 30 (5 + 5 + 19 + 1).
        tracker.startGameTimer(activity);
        Looper main = Looper.getMainLooper();
        shadowOf(main).idleFor(Duration.ofMinutes(5));
        assertEquals(Arrays.asList("game_time_5minute"), af.eventNames);
        shadowOf(main).idleFor(Duration.ofMinutes(5));
        assertEquals(Arrays.asList("game_time_5minute", "game_time_10minute"), af.eventNames);
        shadowOf(main).idleFor(Duration.ofMinutes(19));
        assertEquals(2, af.eventNames.size());
        shadowOf(main).idleFor(Duration.ofMinutes(1));
        assertEquals("game_time_30minute", af.eventNames.get(2));
        assertEquals("gametime30minute", firebase.get(firebase.size() - 1));
    }

    @Test
    public void gameTimerWithUkSendsNothing() {
        // With game_time_log set to uk, no milestone is sent even over two hours.
        setMeta(activity, "game_time_log", "uk");
        tracker.init(activity);
        tracker.startGameTimer(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertTrue(af.eventNames.isEmpty());
    }

    @Test
    public void installLaunchAndCustomEvents() {
        tracker.init(activity);
        tracker.logInstall(activity);
        // The second logInstall adds nothing, so install appears once.
        tracker.logInstall(activity);
        tracker.onLaunch(activity);
        // Firebase drops the underscore, hyphen and space: finish_guide-step 1 becomes
        // finishguidestep1, and AppsFlyer gets no custom event.
        tracker.logCustomEvent("finish_guide-step 1");
        assertEquals(Arrays.asList("install", "Launch"), af.eventNames);
        assertEquals(Arrays.asList("install", "app_open", "finishguidestep1"), firebase);
        // The first Adjust event uses the same token as AdjustTracker.trackOpenGame.
        assertEquals("og02cd", Adjust.tracked.get(0).eventToken);

        String id = tracker.getAppsFlyerId(activity);
        assertNotNull(id);
        // The AppsFlyer id is the same on a second call.
        assertEquals(id, tracker.getAppsFlyerId(activity));
        tracker.activateApp();
        assertEquals(2, AppEventsLogger.activations);
    }
}
