/*
 * Tests the captcha step that follows three failed logins for one name. failThreeTimes waits for
 * one toast per failure, so each request has come back before the next is sent. The fourth,
 * correct login then switches the dialog to the captcha page. shownCaptcha fetches the image URL
 * that the page's WebView loaded and reads the digits out of the SVG.
 */
package com.welvaren.sdk.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaptchaTest extends LoginFixture {

    private void failThreeTimes() {
        server.addUser("carol", "secret1");
        login();
        for (int i = 0; i < 3; i++) {
            type("carol", "wrong12");
            click(panel().view, "登入");
            int n = i + 1;
            // i changes on each pass, so its value is copied into an effectively final local the
            // lambda can capture.
            waitFor(() -> ShadowToast.shownToastCount() == n);
        }
    }

    /** What the captcha image the page loaded shows. */
    static String shownCaptcha(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            String svg = new String(in.readAllBytes(), "UTF-8");
            // With (?s) the dots also match newlines, and the greedy leading .* makes the match
            // end on the last text element whose content is all digits. Only those digits are
            // kept; if nothing matches, the SVG comes back unchanged.
            return svg.replaceAll("(?s).*<text[^>]*>(\\d+)</text>.*", "$1");
        }
    }

    @Test
    public void theCaptchaPageResubmitsTheSameLoginWithTheCode() throws Exception {
        failThreeTimes();
        type("carol", "secret1");
        click(panel().view, "登入");
        waitFor(() -> lm.captchaPage != null && lm.currentView == lm.captchaPage);
        CaptchaPageView page = lm.captchaPage;
        // While the captcha page is current, the panel is hidden with GONE, not removed.
        assertEquals(View.GONE, panel().view.getVisibility());
        String url = shadowOf(page.captchaView).getLastLoadedUrl();
        assertTrue(url.startsWith(server.url + "user/captcha?name=carol"));
        String code = shownCaptcha(url);
        page.inputField.setText(code);
        click(page.view, "確定");
        waitFor(() -> completed.size() == 1);
        assertEquals("carol", completed.get(0).getString("user_name"));
    }

    @Test
    public void aWrongCodeOffersANewImageOrGoingBack() throws Exception {
        failThreeTimes();
        type("carol", "secret1");
        click(panel().view, "登入");
        waitFor(() -> lm.captchaPage != null && lm.currentView == lm.captchaPage);
        CaptchaPageView page = lm.captchaPage;
        page.inputField.setText("0");
        click(page.view, "確定");
        waitForAlert("驗證碼錯誤");
        // Loading a blank page first means the check below passes only if the retry button loaded
        // a captcha URL again.
        page.captchaView.loadUrl("about:blank");
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(page.captchaView).getLastLoadedUrl().startsWith(server.url + "user/captcha?name=carol"));
        assertEquals("", page.inputField.getText().toString());
        page.inputField.setText("0");
        click(page.view, "確定");
        waitForAlert("驗證碼錯誤");
        // The negative button leaves the captcha page for the panel, and no login completes.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertSame(panel(), lm.currentView);
        assertTrue(completed.isEmpty());
    }
}
