/*
 * Covers binding a guest to a real account or a social login, and the other buttons of the guest's
 * bind offer. newGuest clears the device's stored guest, logs in as guest and waits for the offer.
 * completedAfter clicks a button and returns the Bundle of the next completion. Checks on the
 * GameServer side show whether the guest stopped being a guest or now points to the bound account.
 * Other checks show that refused cases sent no bind request.
 */
package com.welvaren.sdk.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.vk.sdk.VKSdk;
import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.sdk.base.ui.WebDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindTest extends LoginFixture {

    /** A new guest logs in; returns its uid once the bind offer shows. */
    private String newGuest() {
        // Without this, a guest login reuses the device's earlier guest, as GuestLoginTest shows;
        // clearing it gives each call a fresh guest.
        new TempUserManager(activity, null).clearTempUser();
        switchAccount();
        click(LoginManager.loginDialog.getWindow().getDecorView(), "遊客登入");
        // All three must hold at once: the current user needs binding, the dialog is up, and the
        // offer text is visible. find skips views that are not visible.
        waitFor(() -> lm.getCurrentUser().needsBind() && lm.loginDialog.isShowing()
                && find(LoginManager.loginDialog.getWindow().getDecorView(), "遊客帳號尚未綁定") != null);
        return lm.getCurrentUser().uid;
    }

    private Bundle completedAfter(String button) {
        // n is fixed before the click so the wait targets exactly one more completion. For
        // example, with 1 completion already, n is 2 and completed.get(1) is returned.
        int n = completed.size() + 1;
        click(LoginManager.loginDialog.getWindow().getDecorView(), button);
        waitFor(() -> completed.size() == n);
        return completed.get(n - 1);
    }

    @Test
    public void theLoginBoxNeedsTheAgreementAndANetwork() {
        LoginManager.accountLoginEnabled = false;
        login();
        assertTrue(lm.currentView instanceof LoginPanelState);
        LoginPanelState box = (LoginPanelState) lm.currentView;
        box.agreementBox.setChecked(false);
        // Both buttons must give the agreement toast while the box is unchecked. The toast is
        // reset each time so the second button cannot pass on the first one's toast.
        for (String b : new String[] {"Facebook", "遊客登入"}) {
            ShadowToast.reset();
            click(box.view, b);
            assertEquals("請先閱讀會員規章和隱私協議，並將其選中", ShadowToast.getTextOfLatestToast());
        }
        click(box.view, "會員規章和隱私協議");
        assertEquals(server.url + "user/aggreement",
                shadowOf(((WebDialog) ShadowDialog.getLatestDialog()).webView).getLastLoadedUrl());
        box.agreementBox.setChecked(true);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the guest button must stop with the network toast before sending
        // anything, so the server's call list stays empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(box.view, "遊客登入");
        assertEquals("網絡異常，請檢查網絡連接!", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(server.calls.isEmpty());
        com.facebook.login.LoginManager.nextToken = "fb-box";
        assertTrue(completedAfter("Facebook").getString("user_name").startsWith("facebook_"));
        // A Facebook login from this box records type 11, while the cancel view's Facebook login
        // below records 7.
        assertEquals(11, LoginManager.facebookLoginType);
    }

    @Test
    public void aGuestRegistersAndBindsFromTheForm() {
        String guest = newGuest();
        click(LoginManager.loginDialog.getWindow().getDecorView(), "綁定帳號");
        LoginFormView form = (LoginFormView) lm.currentView;
        form.userField.editText.setText("lena");
        form.passwordField.editText.setText("secret1");
        Bundle bound = completedAfter("註冊並綁定");
        assertEquals(guest, bound.getString("uid"));
        assertEquals("lena", bound.getString("user_name"));
        assertFalse(server.account(guest).guest);
    }

    @Test
    public void aGuestBindsAnExistingAccountFromThePanel() {
        server.addUser("mia", "secret1");
        String guest = newGuest();
        click(LoginManager.loginDialog.getWindow().getDecorView(), "綁定帳號");
        // Going back from the bind form lands on the panel in bind-login mode instead of the
        // offer.
        click(lm.currentView.view, "返回");
        assertEquals(LoginPanel.MODE_BIND_LOGIN, panel().getMode());
        type("mia", "secret1");
        Bundle bound = completedAfter("登入並綁定");
        assertEquals("mia", bound.getString("user_name"));
        assertEquals("mia", server.account(guest).boundTo.name);
    }

    @Test
    public void backFromTheBindLoginAndItsPasswordPageReturnsTheWayItCame() {
        newGuest();
        click(LoginManager.loginDialog.getWindow().getDecorView(), "綁定帳號");
        click(lm.currentView.view, "返回");
        type("nobody", "secret1");
        click(panel().view, "登入並綁定");
        waitForAlert("郵件找回");
        // The neutral button of the unknown-name alert puts the panel in password mode. Each back
        // then steps one page: password, then bind login, then the offer.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(LoginPanel.MODE_PASSWORD, panel().getMode());
        click(panel().view, "返回");
        assertEquals(LoginPanel.MODE_BIND_LOGIN, panel().getMode());
        click(panel().view, "返回");
        assertFalse(panel().view.isShown());
        assertTrue(find(LoginManager.loginDialog.getWindow().getDecorView(), "遊客帳號尚未綁定").isShown());
    }

    @Test
    public void leavingTheBindOfferForThePanelDropsTheGuestsListener() {
        server.addUser("jo@gmail.com", "secret1");
        newGuest();
        click(LoginManager.loginDialog.getWindow().getDecorView(), "切換帳號");
        // The forgot-password path ends with the dialog closed by its close button. The guest's
        // listener must get one cancel and no completion, because the guest was left for the
        // panel.
        click(panel().view, "忘記密碼?");
        press(AlertDialog.BUTTON_NEUTRAL);
        panel().userField.editText.setText("jo@gmail.com");
        click(panel().view, "發送郵件");
        waitForAlert("郵件已發送至jo@gmail.com");
        press(AlertDialog.BUTTON_POSITIVE);
        click(latestDialogView(), "關閉");
        assertTrue(completed.isEmpty());
        assertEquals(1, cancels);
    }

    @Test
    public void onlyALoggedInGuestCanBind() {
        loginAs(server.addUser("ned", "secret1").name, "secret1");
        switchAccount();
        // For a logged-in real account the bind must be refused by toast. Replacing currentUser
        // with an empty UserAccount then gives the not-logged-in toast for both bind paths.
        lm.showBindLoginView();
        type("ned", "secret1");
        click(panel().view, "登入並綁定");
        assertEquals("該賬號無需綁定", ShadowToast.getTextOfLatestToast());
        lm.currentUser = new UserAccount();
        click(panel().view, "登入並綁定");
        assertEquals("請先登錄", ShadowToast.getTextOfLatestToast());
        lm.showBindRegisterView();
        settle();
        LoginFormView form = (LoginFormView) lm.currentView;
        form.userField.editText.setText("ned2");
        form.passwordField.editText.setText("secret1");
        click(form.view, "註冊並綁定");
        assertEquals("請先登錄", ShadowToast.getTextOfLatestToast());
        settle();
        // None of the three refused clicks may have reached either bind endpoint.
        assertEquals(0, server.count("user/bind/login") + server.count("user/bind/register"));
    }

    @Test
    public void theBindCodesTieFacebookGoogleAndVkToTheGuest() {
        com.facebook.login.LoginManager.nextToken = "fb-g";
        GoogleSignIn.nextIdToken = "g-g";
        VKSdk.nextToken = "vk-g";
        // Each pass makes a new guest and binds it through one provider, whose next token was set
        // above. The completion must therefore keep the guest's uid.
        for (String button : new String[] {"綁定Facebook", "綁定Google", "綁定VK"}) {
            String guest = newGuest();
            assertEquals(guest, completedAfter(button).getString("uid"));
            assertFalse(server.account(guest).guest);
        }
    }

    @Test
    public void theOtherCodesLogInSwitchGoOnAsGuestOrHelp() {
        com.facebook.login.LoginManager.nextToken = "fb-own";
        String guest = newGuest();
        // Logging in with Facebook from the offer replaces the guest, so a different uid
        // completes.
        assertNotEquals(guest, completedAfter("Facebook登入").getString("uid"));
        newGuest();
        click(LoginManager.loginDialog.getWindow().getDecorView(), "助手");
        assertTrue(find(alert().getWindow().getDecorView(), "Debug assistant") != null);
        click(LoginManager.loginDialog.getWindow().getDecorView(), "切換帳號");
        // Switching accounts must leave the Facebook login class with no signed-in token.
        assertNull(com.facebook.login.LoginManager.getInstance().signedIn);
        assertEquals(LoginPanel.MODE_LOGIN, panel().getMode());
        assertTrue(panel().view.isShown());
        guest = newGuest();
        // Binding later completes as the same guest and closes the dialog.
        assertEquals(guest, completedAfter("稍後綁定").getString("uid"));
        assertFalse(LoginManager.loginDialog.isShowing());
    }

    @Test
    public void theCancelViewGoesOnAsGuestOrLogsInWithFacebook() {
        LoginManager.accountLoginEnabled = false;
        String guest = newGuest();
        assertEquals(guest, completedAfter("繼續遊戲").getString("uid"));
        assertFalse(LoginManager.loginDialog.isShowing());
        com.facebook.login.LoginManager.nextToken = "fb-c";
        guest = newGuest();
        assertNotEquals(guest, completedAfter("Facebook登入").getString("uid"));
        // The cancel view's Facebook login records type 7, unlike the 11 from the login box.
        assertEquals(7, LoginManager.facebookLoginType);
    }
}
