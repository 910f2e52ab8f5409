/*
 * Base class shared by the login tests. Before each test it starts a fresh GameServer, points the
 * three ServerConfig URLs at it and builds an Activity. It also resets the LoginManager
 * singleton's user, static switch and social next tokens, and it records what the game's listener
 * receives. Requests run off the main thread while UI work is posted to the main looper, so
 * waitFor alternates settle with polling. find and click locate views by their visible text.
 */
package com.welvaren.sdk.base.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.ServerConfig;

import gameserver.GameServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A game's Activity, the server stand-in and the game's listener, as a game wires them. */
public abstract class LoginFixture {
    protected GameServer server;
    protected Activity activity;
    /**
     * The singleton carries over between tests, so startServer resets its current user and
     * switches before each test.
     */
    protected LoginManager lm = LoginManager.getInstance();
    /**
     * Each onComplete Bundle, in order of arrival; tests wait on its size.
     */
    protected final List<Bundle> completed = new ArrayList<>();
    /**
     * Counts onCancel calls.
     */
    protected int cancels;

    protected final WelvarenDialogListener listener = new WelvarenDialogListener() {
        public void onComplete(Bundle values) {
            completed.add(values);
        }

        public void onWelvarenException(WelvarenException e) {
        }

        public void onError(DialogError e) {
        }

        public void onCancel() {
            cancels++;
        }
    };

    @Before
    public void startServer() throws Exception {
        server = GameServer.start();
        // All three base URLs point at this test's server, so requests built from ServerConfig
        // reach it.
        ServerConfig.apiUrl = ServerConfig.webUrl = ServerConfig.baseUrl = server.url;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh empty account replaces any user left by an earlier test.
        lm.currentUser = new com.welvaren.sdk.base.model.UserAccount();
        LoginManager.accountLoginEnabled = true;
        // Each social login has no token until a test sets one.
        com.facebook.login.LoginManager.nextToken = null;
        com.google.android.gms.auth.api.signin.GoogleSignIn.nextIdToken = null;
        com.vk.sdk.VKSdk.nextToken = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void login() {
        lm.login(activity, listener);
        settle();
    }

    /** Runs the main looper until cond holds, while requests run on their threads. */
    protected void waitFor(BooleanSupplier cond) {
        // Each pass settles the looper, checks the condition, then sleeps 10 ms. A condition that
        // never holds fails with "timed out" after about 5000 ms.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            settle();
            if (cond.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what is posted, page fades included. */
    protected static void settle() {
        // Moves the main looper clock on by 500 ms and runs what falls due, so delayed posts such
        // as page fades finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the login dialog; a saved account's auto login is left with "切換帳號", as a player does. */
    protected void switchAccount() {
        lm.login(activity, listener);
        // Only when a saved account's auto dialog is showing is the switch button pressed;
        // otherwise the panel is already up.
        if (lm.autoDialog != null && lm.autoDialog.isShowing()) {
            click(lm.autoDialog.getWindow().getDecorView(), "切換帳號");
        }
        settle();
    }

    /** Logs name in through the panel, as a player does. */
    protected Bundle loginAs(String name, String psw) {
        // before is read first so the returned Bundle is the one this login adds. For example,
        // with 2 completions the wait ends at 3 and completed.get(2) is returned.
        int before = completed.size();
        switchAccount();
        type(name, psw);
        click(panel().view, "登入");
        waitFor(() -> completed.size() == before + 1);
        return completed.get(before);
    }

    /** Waits for the page with the button text and presses it. */
    protected void waitAndClick(String text) {
        // The dialog may not exist yet, and the button may exist but be hidden while a page
        // changes, so both are checked before clicking.
        waitFor(() -> LoginManager.loginDialog != null && find(LoginManager.loginDialog.getWindow().getDecorView(), text) != null
                && find(LoginManager.loginDialog.getWindow().getDecorView(), text).isShown());
        click(LoginManager.loginDialog.getWindow().getDecorView(), text);
    }

    protected void waitForAlert(String message) {
        // alert() can be null or an already dismissed dialog, so it is checked for both before its
        // text is searched.
        waitFor(() -> alert() != null && alert().isShowing() && find(alert().getWindow().getDecorView(), message) != null);
    }

    protected static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void press(int which) {
        // Settles after the press so the button's work has run before the caller checks anything.
        alert().getButton(which).performClick();
        settle();
    }

    protected LoginPanel panel() {
        return lm.loginPanel;
    }

    protected void type(String name, String psw) {
        panel().userField.editText.setText(name);
        panel().passwordField.editText.setText(psw);
    }

    /** The visible view under root whose text is text. */
    protected static View find(View root, String text) {
        // A view that is not VISIBLE stops the search of its whole subtree.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the view's CharSequence text character by character, whatever its
        // type.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Search is depth-first in child order and the first match wins, so a match under the
        // first child is returned before any in the second.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(View root, String text) {
        View view = find(root, text);
        // find checks visibility only from root down; isShown also requires every ancestor to be
        // visible and the view to be attached.
        assertTrue("no view " + text, view != null && view.isShown());
        view.performClick();
        settle();
    }

    protected static View latestDialogView() {
        // The latest dialog of any kind, such as the WebDialog a page link opens.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
