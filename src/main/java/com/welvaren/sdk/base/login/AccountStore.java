package com.welvaren.sdk.base.login;

import android.content.Context;

import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.sdk.storage.PreferenceReader;
import com.welvaren.sdk.storage.PreferenceWriter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The accounts saved on this device, newest first, and named slots such as the auto-login account;
 * all kept in the preferences as JSON.
 */
class AccountStore {
    static final String AUTO_LOGIN = "auto_login";
    private static final String FILE = "welvaren_accounts";
    private static final String USERS = "users";
    private final Context context;

    AccountStore(Context context) {
        this.context = context;
    }

    /** The saved account whose login name or user name is name, or null. */
    static UserAccount findUser(ArrayList users, String name) {
        for (Object o : users) {
            UserAccount user = (UserAccount) o;
            if (name.equals(user.account) || name.equals(user.userName)) {
                return user;
            }
        }
        return null;
    }

    ArrayList<UserAccount> getUsers() {
        ArrayList<UserAccount> users = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(PreferenceReader.readString(context, FILE, USERS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                users.add(UserAccount.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return users;
    }

    /** Saves user first in the list, in place of an earlier entry of the same uid. */
    void addUser(UserAccount user) {
        ArrayList<UserAccount> users = getUsers();
        removeFrom(users, user);
        users.add(0, user);
        writeUsers(users);
    }

    void removeUser(UserAccount user) {
        ArrayList<UserAccount> users = getUsers();
        removeFrom(users, user);
        writeUsers(users);
    }

    UserAccount getUser(String slot) {
        String json = PreferenceReader.readString(context, FILE, slot, "");
        try {
            return json.isEmpty() ? null : UserAccount.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    /** A null user empties the slot. */
    void saveUser(UserAccount user, String slot) {
        PreferenceWriter.saveString(context, FILE, slot, user == null ? "" : user.toJson().toString());
    }

    private static void removeFrom(ArrayList<UserAccount> users, UserAccount user) {
        for (int i = users.size() - 1; i >= 0; i--) {
            if (String.valueOf(user.uid).equals(users.get(i).uid)) {
                users.remove(i);
            }
        }
    }

    private void writeUsers(ArrayList<UserAccount> users) {
        JSONArray array = new JSONArray();
        for (UserAccount user : users) {
            array.put(user.toJson());
        }
        PreferenceWriter.saveString(context, FILE, USERS, array.toString());
    }
}
