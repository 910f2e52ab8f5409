/*
 * Calls each tracker singleton directly and checks the event names, parameters and Adjust tokens
 * recorded by the library classes. setUp runs MediaEventTracker.init once so every tracker holds
 * its configuration, then clears what that init recorded and sets AppsFlyerTracker.initialized to
 * true, so each test starts with empty lists and AppsFlyer on.
 */
package com.welvaren.sdk.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.storage.PreferenceWriter;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackersTest {
    Activity activity;
    AdjustTracker adjust = AdjustTracker.getInstance();
    AppsFlyerTracker appsFlyer = AppsFlyerTracker.getInstance();
    FacebookTracker facebook = FacebookTracker.getInstance();
    WelvarenFirebaseAnalytics firebase = WelvarenFirebaseAnalytics.getInstance();
    AppsFlyerLib af = AppsFlyerLib.getInstance();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaEventTrackerTest.resetStandIns(activity);
        MediaEventTracker.getInstance().init(activity);
        // The reset runs again after init because init itself logs events; it also clears
        // initialized, which the next line sets back.
        MediaEventTrackerTest.resetStandIns(activity);
        AppsFlyerTracker.initialized = true;
    }

    @Test
    public void adjustSendsEachEventWithItsConfiguredToken() {
        adjust.trackFinishGuide("c7");
        adjust.trackOpenGame();
        adjust.trackPurchase("4.99");
        adjust.trackRegister();
        adjust.trackLogin();
        adjust.trackCreateRole();
        List<AdjustEvent> sent = Adjust.tracked;
        String[] tokens = new String[sent.size()];
        for (int i = 0; i < tokens.length; i++) {
            tokens[i] = sent.get(i).eventToken;
        }
        // One token per event in call order, each taken from the configuration loaded by init.
        assertEquals(Arrays.asList("fg01ab", "og02cd", "pu03ef", "re04gh", "lo05ij", "cr06kl"),
                Arrays.asList(tokens));
        // The guide id goes out as the contentid callback parameter.
        assertEquals("c7", sent.get(0).callbackParameters.get("contentid"));
        // The amount string is parsed into revenue, with USD as the currency.
        assertEquals(4.99, sent.get(2).revenue, 0.0);
        assertEquals("USD", sent.get(2).currency);
    }

    @Test
    public void adjustSendsNothingWithoutTokenOrAmount() {
        // An empty amount logs an error and sends nothing.
        adjust.trackPurchase("");
        // Initialising with an empty map removes the tokens, so the login and the purchase that
        // follow each log an error too: three in all.
        adjust.init(activity, new HashMap());
        adjust.trackLogin();
        adjust.trackPurchase("1");
        assertTrue(Adjust.tracked.isEmpty());
        long errors = ShadowLog.getLogs().stream()
                .filter(l -> l.msg.contains("purchaseEvent事件 传入的参数有错误")
                        || l.msg.contains("传入的loginEvent eventId为空")).count();
        assertEquals(3, errors);
    }

    @Test
    public void appsFlyerEventsAndTheirValues() {
        appsFlyer.trackPurchase(activity, "9.9");
        appsFlyer.trackRegister(activity);
        appsFlyer.trackLogin(activity);
        appsFlyer.trackFinishGuide(activity, "g1");
        appsFlyer.trackJoinGangs(activity);
        assertEquals(Arrays.asList("af_purchase", "Register", "Login", "Finish guide", "Join Gangs"),
                af.eventNames);
        // af_revenue keeps the amount as the string given.
        assertEquals("9.9", af.eventValues.get(0).get("af_revenue"));
        assertEquals("USD", af.eventValues.get(0).get("af_currency"));
        // Finish guide stores the guide id under its own event name.
        assertEquals("g1", af.eventValues.get(3).get("Finish guide"));
    }

    @Test
    public void appsFlyerSendsNothingBeforeInit() {
        // With initialized false, no AppsFlyer event is sent and the uid is null.
        AppsFlyerTracker.initialized = false;
        appsFlyer.trackPurchase(activity, "1");
        appsFlyer.trackLevelUp(activity, "3");
        appsFlyer.trackLaunch(activity);
        assertTrue(af.eventNames.isEmpty());
        assertEquals(null, appsFlyer.getAppsFlyerUid(activity));
    }

    @Test
    public void createRoleIsSentOncePerMarkedSuid() {
        // The current user's suid is the key of the create_role flag.
        LoginManager.getInstance().getCurrentUser().suid = "s42";
        appsFlyer.trackCreateRole(activity);
        // Once the flag is set for s42, the next two calls send nothing, so the event appears
        // once.
        PreferenceWriter.saveBoolean(activity, "create_role", "s42", true);
        appsFlyer.trackCreateRole(activity);
        appsFlyer.trackCreateRole(activity);
        assertEquals(Arrays.asList("Create role"), af.eventNames);
    }

    @Test
    public void facebookEventsAndPurchase() {
        facebook.trackRegistration(activity);
        facebook.trackCreateRole(activity, "hero");
        facebook.trackLogin(activity);
        facebook.trackJoinGangs(activity);
        // A null guide id goes out as an empty fb_content_id.
        facebook.trackTutorialCompletion(activity, null);
        facebook.trackSpeak(activity);
        facebook.trackMarry(activity);
        facebook.trackPurchase(activity, "2.5");
        // A non-numeric amount adds no event, so one purchase and one amount are recorded.
        facebook.trackPurchase(activity, "x");
        assertEquals(Arrays.asList("fb_mobile_complete_registration", "Create role", "Login",
                "Join Gangs", "fb_mobile_tutorial_completion", "speak", "Marry", "fb_mobile_purchase"),
                AppEventsLogger.eventNames);
        assertEquals("hero", AppEventsLogger.eventParams.get(1).getString("Create role"));
        assertEquals("", AppEventsLogger.eventParams.get(4).getString("fb_content_id"));
        assertEquals(new BigDecimal("2.5"), AppEventsLogger.purchaseAmounts.get(0));
        assertEquals("USD", AppEventsLogger.purchaseCurrencies.get(0).getCurrencyCode());
    }

    @Test
    public void firebaseEvents() {
        firebase.logFinishGuide("g2");
        firebase.logLogin();
        firebase.logPurchase("3");
        // A null amount sends nothing, so Purchase appears once.
        firebase.logPurchase(null);
        firebase.logRegister();
        firebase.logCreateRole();
        firebase.logJoinGangs();
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(activity);
        assertEquals(Arrays.asList("FinishGuide", "login", "Purchase", "Register", "CreateRole", "JoinGangs"),
                fa.eventNames);
        assertEquals("g2", fa.eventParams.get(0).getString("content"));
        Bundle purchase = fa.eventParams.get(2);
        // The amount string "3" becomes the double value 3.0, with USD.
        assertEquals(3.0, purchase.getDouble("value"), 0.0);
        assertEquals("USD", purchase.getString("currency"));
    }
}
