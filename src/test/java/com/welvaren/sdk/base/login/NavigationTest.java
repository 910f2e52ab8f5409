/*
 * Checks movement between pages of the login dialog: opening the register and region pages, going
 * back with the on-screen button or the hardware back key, the two-press rule that closes the
 * dialog, and the return to full-screen size on focus. Assertions read the LoginManager statics
 * loginDialog, dialog and loginPage and the lm instance fields, and compare the fixture's cancels
 * count after each exit.
 */
package com.welvaren.sdk.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends LoginFixture {

    /**
     * Sends a full down/up pair, because a Dialog acts on back at key-up after seeing the
     * key-down; settle() runs before the caller's assertions.
     */
    private static void backKey(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    @Test
    public void pagesFadeInAndTheBackButtonAndKeyReturnThroughThem() {
        login();
        click(panel().view, "註冊帳號");
        assertEquals(LoginPanel.PAGE_REGISTER, LoginManager.loginPage);
        // A long press on the title opens the region page, which hides the panel as GONE instead
        // of removing it, so the same panel object comes back later.
        panel().titleView.performLongClick();
        settle();
        LoginViewBase region = lm.currentView;
        assertTrue(find(region.view, "目前地區：") != null);
        assertEquals(View.GONE, panel().view.getVisibility());
        click(region.view, "確認");
        // Confirming returns to that same panel, puts focus in the user field and ends the switch,
        // so viewSwitching is false again.
        assertSame(panel(), lm.currentView);
        assertTrue(panel().userField.editText.hasFocus());
        assertFalse(lm.viewSwitching);
        click(panel().view, "返回");
        assertEquals(LoginPanel.MODE_LOGIN, panel().getMode());
        click(panel().view, "註冊帳號");
        // On a sub-page the back key works like "返回": it returns to login mode, keeps the dialog
        // showing and cancels nothing.
        backKey(LoginManager.loginDialog);
        assertEquals(LoginPanel.MODE_LOGIN, panel().getMode());
        assertTrue(LoginManager.loginDialog.isShowing());
        assertEquals(0, cancels);
    }

    @Test
    public void theBackKeyExitsOnASecondPressWithinASecond() {
        login();
        Dialog dialog = LoginManager.loginDialog;
        backKey(dialog);
        assertTrue(dialog.isShowing());
        // Moving lastBackPressTime 1500 ms into the past puts the second press more than a second
        // after the first, so it counts as a new first press; the third press falls within the
        // second and closes the dialog.
        lm.lastBackPressTime -= 1500;
        backKey(dialog);
        assertTrue(dialog.isShowing());
        backKey(dialog);
        assertFalse(dialog.isShowing());
        assertEquals(1, cancels);
        // Closing also clears LoginManager.dialog, so the next login() builds a new one.
        assertNull(LoginManager.dialog);
        login();
        // On the bind view a single back press closes the dialog and counts a second cancel.
        lm.showBindLoginView();
        backKey(LoginManager.loginDialog);
        assertFalse(LoginManager.loginDialog.isShowing());
        assertEquals(2, cancels);
    }

    @Test
    public void theDialogGoesBackToFullScreenWhenItRegainsFocus() {
        login();
        WindowManager.LayoutParams lp = LoginManager.dialog.getWindow().getAttributes();
        lp.width = 100;
        LoginManager.dialog.getWindow().setAttributes(lp);
        // Regaining focus makes the root view restore MATCH_PARENT, which is -1, for both width
        // and height.
        lm.rootView.onWindowFocusChanged(true);
        assertEquals(-1, LoginManager.dialog.getWindow().getAttributes().width);
        assertEquals(-1, LoginManager.dialog.getWindow().getAttributes().height);
    }
}
