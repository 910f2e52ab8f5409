package com.welvaren.sdk.base.login;

public interface LoginResultListener {
    void onCancel();
}
