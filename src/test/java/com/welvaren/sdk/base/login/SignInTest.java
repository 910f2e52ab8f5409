/*
 * Checks the third-party sign-in buttons of the login panel. The SDK classes take the next token
 * through static fields set before a click and expose signedIn; clicks made before any token is
 * set must leave the dialog open, and an unchecked agreement box stops Google and VK before they
 * start.
 */
package com.welvaren.sdk.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.vk.sdk.VKSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends LoginFixture {

    @Test
    public void facebookGoogleAndVkSignInsLogInOnTheGameServer() {
        com.facebook.login.LoginManager.nextToken = "fb-1";
        GoogleSignIn.nextIdToken = "g-1";
        VKSdk.nextToken = "vk-1";
        // Each pair holds a button label and the prefix the server gives that provider's user
        // name.
        String[][] buttons = {{"Facebook", "facebook_"}, {"Google", "google_"}, {"VK", "vk_"}};
        for (String[] b : buttons) {
            switchAccount();
            // n is fixed per round so the lambda below can use it as an effectively final count.
            int n = completed.size() + 1;
            click(panel().view, b[0]);
            waitFor(() -> completed.size() == n);
            assertTrue(completed.get(n - 1).getString("user_name").startsWith(b[1]));
        }
        switchAccount();
        click(panel().view, "Google");
        waitFor(() -> completed.size() == 4);
        // A second Google sign-in lands on the same server account as the first one, entry 1.
        assertEquals(completed.get(1).getString("uid"), completed.get(3).getString("uid"));
    }

    @Test
    public void aCancelledSignInLeavesTheDialogAndTheAgreementStopsGoogleAndVk() {
        login();
        click(panel().view, "Facebook");
        click(panel().view, "Google");
        click(panel().view, "VK");
        assertTrue(LoginManager.loginDialog.isShowing());
        GoogleSignIn.nextIdToken = "g-1";
        VKSdk.nextToken = "vk-1";
        // With the box unchecked, the tokens are ready yet each button only shows the toast: no
        // server call and no SDK sign-in.
        panel().agreementBox.setChecked(false);
        for (String b : new String[] {"Google", "VK"}) {
            ShadowToast.reset();
            click(panel().view, b);
            assertEquals("請先閱讀會員規章和隱私協議，並將其選中", ShadowToast.getTextOfLatestToast());
        }
        settle();
        assertTrue(server.calls.isEmpty());
        assertTrue(GoogleSignIn.signedIn == null && VKSdk.signedIn == null);
    }
}
