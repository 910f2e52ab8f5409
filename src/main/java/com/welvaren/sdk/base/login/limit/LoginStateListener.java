package com.welvaren.sdk.base.login.limit;

/**
 * The result of the login-limit check.
 */
public interface LoginStateListener {
    /**
     * onLimit carries the limit that was hit and a message.
     */
    void onLimit(LoginLimitInfo info, String msg);

    void onNormal();

    void onWarm();
}
