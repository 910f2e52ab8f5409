/*
 * Drives the password-recovery mail flow of the login panel through the LoginFixture helpers:
 * login() opens the panel, clicks and dialog buttons reach the password page, and the server
 * object records sent mails and holds the session flag. The tests check what each of the hint
 * dialog's three buttons does, which address a mailbox WebDialog loads for a given mail, and which
 * toast each failed send shows.
 */
package com.welvaren.sdk.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.welvaren.sdk.base.ui.WebDialog;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MailTest extends LoginFixture {

    /** The password page reached through "忘記密碼?" and "郵件找回", with mail typed. */
    private void passwordPage(String mail) {
        login();
        click(panel().view, "忘記密碼?");
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(LoginPanel.MODE_PASSWORD, panel().getMode());
        panel().userField.editText.setText(mail);
    }

    /** Sends the mail for the given account from the password page and returns the hint that follows. */
    private AlertDialog sendAndHint(String mail) {
        // Unlike passwordPage, this does not call login(), so the panel must already be open; the
        // first test relies on that to send three times on the same panel.
        click(panel().view, "忘記密碼?");
        press(AlertDialog.BUTTON_NEUTRAL);
        panel().userField.editText.setText(mail);
        click(panel().view, "發送郵件");
        // The hint text embeds the address, so waiting for it also proves the mail went to the
        // typed account.
        waitForAlert("郵件已發送至" + mail);
        return alert();
    }

    @Test
    public void thePasswordMailIsSentAndTheHintOffersResendMailboxAndBack() {
        server.addUser("jo@gmail.com", "secret1");
        login();
        sendAndHint("jo@gmail.com");
        press(AlertDialog.BUTTON_NEUTRAL);
        waitForToast("郵件發送成功");
        // Two entries: the first send and the resend made by the hint's neutral button.
        assertEquals(Arrays.asList("jo@gmail.com", "jo@gmail.com"), server.mailsSent);
        sendAndHint("jo@gmail.com");
        press(AlertDialog.BUTTON_POSITIVE);
        // The positive button opens a WebDialog, and a gmail.com address maps to the Gmail inbox
        // URL.
        WebDialog mailbox = (WebDialog) ShadowDialog.getLatestDialog();
        assertEquals("https://mail.google.com/", shadowOf(mailbox.webView).getLastLoadedUrl());
        AlertDialog hint = sendAndHint("jo@gmail.com");
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(hint.isShowing());
        // Dismissing the hint has no visible result besides closing, so the log line is the only
        // proof the back button was handled.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("pwd_07 pwd_hint_back_btn_clicked")));
        // The mailbox dialog from the second send is still held; feeding its client the redirect
        // URI finishes login with the query's token and closes that dialog.
        shadowOf(mailbox.webView).getWebViewClient().shouldOverrideUrlLoading(mailbox.webView,
                WebDialog.REDIRECT_URI + "?uid=77&token=t77&user_name=jo");
        assertEquals("t77", completed.get(0).getString("token"));
        assertFalse(mailbox.isShowing());
    }

    @Test
    public void anUnlistedMailDomainOrAnAccountNameOpensTheSearchPage() {
        login();
        // Calls the mailbox hook directly, with no mail sent; a domain without a known mailbox
        // falls back to a web search for the domain plus "webmail".
        panel().listener.onEnterMailBox(panel(), "kim@example.org", 0);
        WebDialog mailbox = (WebDialog) ShadowDialog.getLatestDialog();
        assertEquals("https://www.google.com/search?q=example.org+webmail", shadowOf(mailbox.webView).getLastLoadedUrl());
        server.addUser("kim", "secret1");
        sendAndHint("kim");
        press(AlertDialog.BUTTON_POSITIVE);
        mailbox = (WebDialog) ShadowDialog.getLatestDialog();
        // An account name has no "@", so the domain is empty and the search query is only
        // "+webmail".
        assertEquals("https://www.google.com/search?q=+webmail", shadowOf(mailbox.webView).getLastLoadedUrl());
    }

    @Test
    public void mailErrorsShowTheServersTextOrTheExpiredSession() {
        passwordPage("");
        click(panel().view, "發送郵件");
        // An empty field is refused with a toast before any request.
        assertEquals("請輸入4399手遊會員賬號", ShadowToast.getTextOfLatestToast());
        panel().userField.editText.setText("nobody@x.com");
        click(panel().view, "發送郵件");
        waitForToast("找不到此郵箱郵件發送失敗");
        server.mailSessionExpired = true;
        click(panel().view, "發送郵件");
        waitForToast("驗證過期，請重新登錄");
        // None of the three attempts reached a successful send, so the server recorded no mail.
        assertTrue(server.mailsSent.isEmpty());
    }
}
