/*
 * Checks what a later LoginManager.login call does once someone has already completed a login. It
 * covers the auto-login dialog, the fallbacks when the server expires tokens, and leaving auto
 * login with the switch button. GameServer flags such as loginLimited and expireTokens pick the
 * server's answer, and the per-endpoint request counts show which requests were sent.
 */
package com.welvaren.sdk.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest extends LoginFixture {

    @Test
    public void theSavedAccountIsLoggedInAgainInTheAutoDialog() {
        Bundle first = loginAs(server.addUser("erin", "secret1").name, "secret1");
        // With loginLimited set, the test expects exactly one call each to user/login_limit and
        // user/auto_login.
        server.loginLimited = true;
        // lm.login is called directly, not through login(), so the auto dialog is checked before
        // settle runs any posted work.
        lm.login(activity, listener);
        assertTrue(lm.autoDialog.isShowing());
        assertTrue(find(lm.autoDialog.getWindow().getDecorView(), "正在自動登入：erin") != null);
        waitFor(() -> completed.size() == 2);
        assertEquals(first.getString("uid"), completed.get(1).getString("uid"));
        assertEquals(1, server.count("user/login_limit"));
        assertEquals(1, server.count("user/auto_login"));
        assertFalse(lm.autoDialog.isShowing());
        // loginAs showed the login dialog for the first login, yet after the auto login completes
        // the static field must be null.
        assertTrue(LoginManager.loginDialog == null);
    }

    @Test
    public void anExpiredLoginAsksForThePasswordOfTheSavedAccount() {
        loginAs(server.addUser("erin", "secret1").name, "secret1");
        server.expireTokens();
        login();
        // Once the tokens expire, the saved account cannot log in on its own. The panel must open
        // with the saved name filled in and the password toast, and completed keeps only the first
        // login.
        waitForToast("請輸入密碼");
        assertTrue(LoginManager.loginDialog.isShowing());
        assertEquals("erin", panel().userField.editText.getText().toString());
        assertEquals(1, completed.size());
    }

    @Test
    public void aRefusedLoginFallsBackToTheLoginViewWithTheServersMessage() {
        // Sets the token the Facebook login class hands out next, so the Facebook button can
        // complete.
        com.facebook.login.LoginManager.nextToken = "fb-erin";
        login();
        click(panel().view, "Facebook");
        waitFor(() -> completed.size() == 1);
        server.expireTokens();
        login();
        waitForAlert("登入已過期，請重新登入");
        assertTrue(panel().view.isShown());
    }

    @Test
    public void withoutAccountLoginARefusedGuestShowsTheLoginBoxWithTheMessage() {
        LoginManager.accountLoginEnabled = false;
        login();
        click(LoginManager.loginDialog.getWindow().getDecorView(), "遊客登入");
        waitAndClick("繼續遊戲");
        waitFor(() -> completed.size() == 1);
        server.expireTokens();
        login();
        waitForAlert("登入已過期，請重新登入");
        // With account login disabled, the fallback view is a LoginPanelState rather than the
        // panel.
        assertTrue(lm.currentView instanceof LoginPanelState && lm.currentView.view.isShown());
    }

    @Test
    public void switchingAccountLeavesTheAutoLoginForThePanel() {
        loginAs(server.addUser("erin", "secret1").name, "secret1");
        lm.login(activity, listener);
        click(lm.autoDialog.getWindow().getDecorView(), "切換帳號");
        assertFalse(lm.autoDialog.isShowing());
        assertTrue(panel().view.isShown());
        // The login_limit request still goes out after the switch. The settle that follows gives
        // any late auto_login request a chance to show in the count.
        waitFor(() -> server.count("user/login_limit") == 1);
        settle();
        assertEquals(0, server.count("user/auto_login"));
        assertEquals(1, completed.size());
        assertTrue(LoginManager.loginDialog.isShowing());
    }
}
