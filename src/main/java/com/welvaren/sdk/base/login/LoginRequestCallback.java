package com.welvaren.sdk.base.login;

import com.welvaren.sdk.util.common.Logger;
import com.welvaren.xutils.c.HttpException;
import com.welvaren.xutils.d.a.RequestCallBack;
import com.welvaren.xutils.d.ResponseInfo;

/**
 * The base of the login requests' callbacks. cancelAll cancels every request started before it:
 * their callbacks then report hasCancel and leave the screens alone.
 */
abstract class LoginRequestCallback extends RequestCallBack {
    private static int generation;
    private final int startedIn = generation;

    static void cancelAll() {
        generation++;
    }

    boolean hasCancel() {
        return startedIn != generation;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
    }

    void log(String tag, HttpException error, String msg) {
        Logger.error(LoginManager.TAG, tag + " failed: " + error + ", " + msg);
    }

    void log(String tag, ResponseInfo responseInfo) {
        Logger.log(LoginManager.TAG, tag + ": " + responseInfo);
    }
}
