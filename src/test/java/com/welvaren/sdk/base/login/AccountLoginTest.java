package com.welvaren.sdk.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest extends LoginFixture {

    @Test
    public void accountLoginCompletesWithTheUserAndSavesTheAccount() {
        server.addUser("alice", "secret1");
        login();
        assertTrue(LoginManager.loginDialog.isShowing());
        assertSame(panel(), lm.currentView);
        type("alice", "secret1");
        click(panel().view, "登入");
        waitFor(() -> completed.size() == 1);
        Bundle user = completed.get(0);
        assertEquals("alice", user.getString("user_name"));
        assertEquals(server.account(user.getString("uid")).token, user.getString("token"));
        assertTrue(!LoginManager.loginDialog.isShowing());
        assertEquals("alice", AccountStore.findUser(lm.getUserList(), "alice").account);
    }
}
