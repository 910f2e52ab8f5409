package com.welvaren.sdk.base.login;

import com.welvaren.sdk.util.common.Logger;
import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.a.d;
import com.welvaren.xutils.d.i;

/**
 * The base of the login requests' callbacks. cancelAll cancels every request started before it:
 * their callbacks then report hasCancel and leave the screens alone.
 */
abstract class LoginRequestCallback extends d {
    private static int generation;
    private final int startedIn = generation;

    static void cancelAll() {
        generation++;
    }

    boolean hasCancel() {
        return startedIn != generation;
    }

    @Override
    public void onFailure(b error, String msg) {
    }

    @Override
    public void onSuccess(i responseInfo) {
    }

    void log(String tag, b error, String msg) {
        Logger.error(LoginManager.TAG, tag + " failed: " + error + ", " + msg);
    }

    void log(String tag, i responseInfo) {
        Logger.log(LoginManager.TAG, tag + ": " + responseInfo);
    }
}
