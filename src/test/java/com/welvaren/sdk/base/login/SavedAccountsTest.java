/*
 * Exercises the saved-account list of the login panel: twoSavedAccounts() logs in hank and then
 * ivy, switches account and opens the dropdown, and the tests then pick, type over or delete
 * entries. completed collects each finished login, so its first two entries belong to that setup
 * and the tests' own logins start at index 2.
 */
package com.welvaren.sdk.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedAccountsTest extends LoginFixture {

    /** Two saved accounts, then the panel with its list open. */
    private void twoSavedAccounts() {
        // addUser registers the account on the server and loginAs saves it on the device, so both
        // names show in the list.
        loginAs(server.addUser("hank", "secret1").name, "secret1");
        loginAs(server.addUser("ivy", "secret2").name, "secret2");
        switchAccount();
        panel().userField.arrowView.performClick();
        assertEquals(View.VISIBLE, panel().userList.getVisibility());
    }

    @Test
    public void aSavedAccountIsLoggedInByNameWithoutItsPassword() {
        twoSavedAccounts();
        assertEquals(2, panel().userList.getChildCount());
        click(panel().userList, "hank");
        assertEquals("hank", panel().userField.editText.getText().toString());
        click(panel().view, "登入");
        waitFor(() -> completed.size() == 3);
        assertEquals("hank", completed.get(2).getString("user_name"));
        // Only the setup's two logins reached user/login; the picked account logged in with what
        // was saved, without a password.
        assertEquals(2, server.count("user/login"));
    }

    @Test
    public void anotherAccountTypedAfterAPickIsLoggedInWithItsPassword() {
        twoSavedAccounts();
        click(panel().userList, "hank");
        // A name typed over a pick replaces it, so the typed password is used and jack logs in.
        type(server.addUser("jack", "secret3").name, "secret3");
        click(panel().view, "登入");
        waitFor(() -> completed.size() == 3);
        assertEquals("jack", completed.get(2).getString("user_name"));
    }

    @Test
    public void aPickedAccountDeletedBeforeTheSubmitClearsBothFields() {
        twoSavedAccounts();
        click(panel().userList, "hank");
        panel().userField.arrowView.performClick();
        // The delete button sits in the same row as the name, hence the step up to its parent.
        click((View) find(panel().userList, "hank").getParent(), "刪除");
        panel().passwordField.editText.setText("x");
        click(panel().view, "登入");
        // The field still names the deleted pick, so submitting shows a toast and clears both
        // fields instead of logging in.
        assertEquals("請重新登入", ShadowToast.getTextOfLatestToast());
        assertEquals("", panel().userField.editText.getText().toString());
        assertEquals("", panel().passwordField.editText.getText().toString());
    }

    @Test
    public void deletingTheAutoLoginAccountEmptiesItsSlot() {
        twoSavedAccounts();
        click((View) find(panel().userList, "hank").getParent(), "刪除");
        assertEquals(1, panel().userList.getChildCount());
        // ivy was the last account logged in, so the auto-login slot keeps it while hank is
        // deleted.
        assertEquals("ivy", lm.userStore.getUser(AccountStore.AUTO_LOGIN).account);
        click((View) find(panel().userList, "ivy").getParent(), "刪除");
        assertTrue(lm.getUserList().isEmpty());
        assertNull(lm.userStore.getUser(AccountStore.AUTO_LOGIN));
        // With the slot emptied, this login fills it again, so the next lm.login shows the
        // auto-login dialog and completes the fourth login by itself.
        loginAs("hank", "secret1");
        lm.login(activity, listener);
        assertTrue(lm.autoDialog.isShowing());
        waitFor(() -> completed.size() == 4);
    }
}
