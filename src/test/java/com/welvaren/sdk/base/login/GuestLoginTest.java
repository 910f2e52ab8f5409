/*
 * Exercises the guest button and its failures. guest clicks the button on the login dialog's
 * window, and guestLater also presses the offer's later button so the login completes.
 * GameServer.guestLoginClosed makes the server refuse guests. Depending on
 * LoginManager.accountLoginEnabled, the tests check where each refusal leads: back to the panel
 * with the message, to the last saved account, or to alerts pointing at Facebook.
 */
package com.welvaren.sdk.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.welvaren.sdk.ServerConfig;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest extends LoginFixture {

    private void guest() {
        click(LoginManager.loginDialog.getWindow().getDecorView(), "遊客登入");
    }

    /** A guest login that goes on as guest from the multi-bind view. */
    private void guestLater() {
        guest();
        waitAndClick("稍後綁定");
    }

    @Test
    public void theGuestButtonLogsTheDevicesGuestIn() {
        login();
        guestLater();
        waitFor(() -> completed.size() == 1);
        Bundle first = completed.get(0);
        assertTrue(server.account(first.getString("uid")).guest);
        // A guest login adds nothing to the saved user list.
        assertTrue(lm.getUserList().isEmpty());
        login();
        // The second login completes without any click.
        waitFor(() -> completed.size() == 2);
        switchAccount();
        guestLater();
        waitFor(() -> completed.size() == 3);
        // The device's guest is reused, so the third completion carries the first uid.
        assertEquals(first.getString("uid"), completed.get(2).getString("uid"));
    }

    @Test
    public void aRefusedGuestGoesBackToTheAccountLoginWithTheMessage() {
        server.guestLoginClosed = true;
        login();
        guest();
        waitForToast("遊客登入已關閉");
        assertEquals(LoginPanel.MODE_LOGIN, panel().getMode());
        assertTrue(find(alert().getWindow().getDecorView(), "帳號暫時無法登入，請聯繫客服") != null);
        LoginManager.loginDialog.dismiss();
        server.guestLoginClosed = false;
        // With the server stopped, loginAsTemp cannot reach it, so the failure toast must show and
        // the dialog must stay open.
        server.stop();
        lm.loginAsTemp();
        waitForToast("遊客登入失败，请用註冊或者用正式帐号登錄！");
        assertTrue(LoginManager.loginDialog.isShowing());
    }

    @Test
    public void withoutAccountLoginAFailedGuestFallsBackToTheLastAccount() {
        Bundle last = loginAs(server.addUser("gina", "secret1").name, "secret1");
        LoginManager.accountLoginEnabled = false;
        server.guestLoginClosed = true;
        switchAccount();
        guest();
        // With account login disabled, the refused guest falls back to the last saved account,
        // whose uid arrives as the second completion.
        waitFor(() -> completed.size() == 2);
        assertEquals(last.getString("uid"), completed.get(1).getString("uid"));
    }

    @Test
    public void aFallbackLoginThatCannotReachTheServerHidesTheSpinner() throws Exception {
        loginAs(server.addUser("gina", "secret1").name, "secret1");
        LoginManager.accountLoginEnabled = false;
        server.guestLoginClosed = true;
        switchAccount();
        // A server that is started and stopped at once gives a URL where nothing answers.
        GameServer gone = GameServer.start();
        gone.stop();
        find(LoginManager.loginDialog.getWindow().getDecorView(), "遊客登入").performClick();
        // performClick is used instead of click so no settle runs before apiUrl is swapped. The
        // test then waits for the log line starting with "auto failed" and expects the latest
        // dialog to be hidden.
        ServerConfig.apiUrl = gone.url;
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("auto failed")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutAccountLoginOtherGuestFailuresPointToFacebook() {
        LoginManager.accountLoginEnabled = false;
        server.guestLoginClosed = true;
        login();
        guest();
        waitForAlert("遊客登入失敗，請使用Facebook帳號登入！");
        alert().dismiss();
        server.guestLoginClosed = false;
        guest();
        waitAndClick("繼續遊戲");
        waitFor(() -> completed.size() == 1);
        // Once the server marks the account as no longer a guest, the next guest login must give
        // the already-bound alert and add no completion.
        server.account(completed.get(0).getString("uid")).guest = false;
        switchAccount();
        guest();
        waitForAlert("您已綁定Facebook帳號，請使用Facebook帳號登入！");
        assertEquals(1, completed.size());
    }
}
