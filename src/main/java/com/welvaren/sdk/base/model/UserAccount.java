package com.welvaren.sdk.base.model;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A saved or logged-in account, in the server's JSON keys.
 */
public class UserAccount {
    /** The name the player logs in with. */
    public String account;
    public String uid;
    public String token;
    public String userName;
    public String suid;
    /** "0" for a user the server already knew. */
    public String isNewUser;
    /** "1" for a guest account that is not bound to a real account yet. */
    public String needBind;

    public boolean hasAccount() {
        return !TextUtils.isEmpty(account);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }

    public boolean needsBind() {
        return "1".equals(needBind);
    }

    public static UserAccount fromJson(JSONObject json) {
        UserAccount user = new UserAccount();
        // Absent keys give null rather than an empty string, and hasAccount and isLoggedIn treat
        // both alike.
        user.account = json.optString("account", null);
        user.uid = json.optString("uid", null);
        user.token = json.optString("token", null);
        user.userName = json.optString("user_name", null);
        user.suid = json.optString("suid", null);
        user.isNewUser = json.optString("is_new_user", null);
        user.needBind = json.optString("need_bind", null);
        return user;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // put with a null value leaves the key out, so null fields stay absent after a
            // fromJson round trip.
            json.put("account", account).put("uid", uid).put("token", token).put("user_name", userName)
                    .put("suid", suid).put("is_new_user", isNewUser).put("need_bind", needBind);
        } catch (JSONException e) {
            // put only throws for a null name or a non-finite number, neither possible with these
            // string values.
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** What the game gets when the login completes. */
    public Bundle toBundle() {
        // account and needBind are not passed to the game.
        Bundle values = new Bundle();
        values.putString("uid", uid);
        values.putString("token", token);
        values.putString("user_name", userName);
        values.putString("suid", suid);
        values.putString("is_new_user", isNewUser);
        return values;
    }
}
