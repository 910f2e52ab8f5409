/*
 * Drives the account panel of the login dialog end to end against a GameServer. Each test fills
 * the user and password fields with type and clicks panel buttons by their visible text. It then
 * checks the listener's completed list, the latest toast, or the dialogs the manager opens. The
 * cases cover a successful login and what it saves, input checks that stop before any request, a
 * wrong password with its recovery page, and registering.
 */
package com.welvaren.sdk.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;

import com.welvaren.sdk.base.ui.WebDialog;
import com.welvaren.sdk.storage.PreferenceReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest extends LoginFixture {

    @Test
    public void accountLoginCompletesWithTheUserAndSavesTheAccount() {
        server.addUser("alice", "secret1");
        login();
        assertTrue(LoginManager.loginDialog.isShowing());
        assertSame(panel(), lm.currentView);
        type("alice", "secret1");
        // The click starts a request off the main thread, so the result is polled with waitFor
        // instead of being asserted at once.
        click(panel().view, "登入");
        waitFor(() -> completed.size() == 1);
        Bundle user = completed.get(0);
        assertEquals("alice", user.getString("user_name"));
        assertEquals(server.account(user.getString("uid")).token, user.getString("token"));
        assertFalse(LoginManager.loginDialog.isShowing());
        assertEquals("alice", AccountStore.findUser(lm.getUserList(), "alice").account);
        // The create_role flag is read under the returned suid, so finding it true shows the
        // completion stored it for this user.
        assertTrue(PreferenceReader.readBoolean(activity, "create_role", user.getString("suid"), false));
    }

    @Test
    public void badInputGivesItsToastAndSendsNothing() {
        login();
        // Each row holds a name, a password and the toast it must give. The two length rows sit
        // just outside the range in the third message: 5 characters is one too few and 33 one too
        // many.
        String[][] cases = {
            {"", "secret1", "請輸入用戶名或郵箱"},
            {"alice", "", "請輸入密碼"},
            {"alice", "12345", "請輸入6-32位密碼"},
            {"alice", "123456789012345678901234567890123", "請輸入6-32位密碼"},
        };
        for (String[] c : cases) {
            type(c[0], c[1]);
            click(panel().view, "登入");
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        type("alice", "secret1");
        // With valid input in place, only the unchecked agreement box is left to reject the click.
        panel().agreementBox.setChecked(false);
        click(panel().view, "登入");
        assertEquals("請先閱讀會員規章和隱私協議，並將其選中", ShadowToast.getTextOfLatestToast());
        // settle runs any posted work before counting, so a request sent late would still show in
        // the user/login count.
        settle();
        assertEquals(0, server.count("user/login"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndThePasswordRecovery() {
        server.addUser("alice", "secret1");
        login();
        type("alice", "secret9");
        click(panel().view, "登入");
        waitForToast("密碼錯誤");
        assertTrue(completed.isEmpty());
        // The positive button of the wrong-password alert opens the recovery page in a WebDialog,
        // and the typed name is kept in LoginManager.savedEmail.
        press(AlertDialog.BUTTON_POSITIVE);
        WebDialog page = (WebDialog) ShadowDialog.getLatestDialog();
        assertEquals(server.url + "user/ucenter/find_by_email", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("alice", LoginManager.savedEmail);
    }

    @Test
    public void registerLogsTheNewAccountInAndATakenNameShowsTheServersMessage() {
        server.addUser("taken", "secret1");
        login();
        click(panel().view, "註冊帳號");
        assertEquals(LoginPanel.MODE_REGISTER, panel().getMode());
        type("taken", "secret2");
        click(panel().view, "註冊");
        waitForToast("帳號已被註冊");
        type("newbie", "secret2");
        click(panel().view, "註冊");
        waitFor(() -> completed.size() == 1);
        assertEquals("1", completed.get(0).getString("is_new_user"));
        assertEquals("secret2", server.account(completed.get(0).getString("uid")).psw);
        // A later panel login of the same account reports is_new_user as 0, so the flag is set
        // only for the registering login.
        assertEquals("0", loginAs("newbie", "secret2").getString("is_new_user"));
    }
}
