package com.welvaren.sdk.base.login;

public interface CaptchaSubmitListener {
    void onSubmit(String code);
}
