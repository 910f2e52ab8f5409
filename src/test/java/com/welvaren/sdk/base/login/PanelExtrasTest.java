/*
 * Covers the panel's secondary controls: the agreement and customer-service links that open
 * WebDialogs, and hidden gestures on the title, the guest button and the user-field icon.
 * loadedPage() reads the URL from whichever WebDialog was shown last, so each check must come
 * straight after the click that opened it.
 */
package com.welvaren.sdk.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.welvaren.sdk.base.ui.WebDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PanelExtrasTest extends LoginFixture {

    private String loadedPage() {
        return shadowOf(((WebDialog) ShadowDialog.getLatestDialog()).webView).getLastLoadedUrl();
    }

    @Test
    public void theAgreementAndTheCustomerServicePagesOpen() {
        login();
        // The agreement page opens even with the agreement box unchecked.
        panel().agreementBox.setChecked(false);
        click(panel().view, "會員規章和隱私協議");
        assertEquals(server.url + "user/aggreement", loadedPage());
        click(panel().view, "客服");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(server.url + "service", loadedPage());
    }

    @Test
    public void hiddenGesturesStartTheAssistantResetTheGuestAndCountTitleTaps() {
        login();
        panel().titleView.performLongClick();
        assertTrue(find(alert().getWindow().getDecorView(), "Debug assistant") != null);
        // The toast is reset each round so that only the current tap is seen; taps one to four
        // show nothing and the fifth shows the version.
        for (int i = 1; i <= 5; i++) {
            ShadowToast.reset();
            panel().titleView.performClick();
            assertEquals(i == 5 ? "SDK 1.0.0" : null, ShadowToast.getTextOfLatestToast());
        }
        click(panel().view, "遊客登入");
        waitAndClick("稍後綁定");
        waitFor(() -> completed.size() == 1);
        switchAccount();
        // Two long presses on the guest button and then one on the user-field icon reset the
        // guest, confirmed by "ok"; the next guest login therefore gets a new uid.
        find(panel().view, "遊客登入").performLongClick();
        find(panel().view, "遊客登入").performLongClick();
        panel().userField.iconView.performLongClick();
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        click(panel().view, "遊客登入");
        waitAndClick("稍後綁定");
        waitFor(() -> completed.size() == 2);
        assertNotEquals(completed.get(0).getString("uid"), completed.get(1).getString("uid"));
    }
}
