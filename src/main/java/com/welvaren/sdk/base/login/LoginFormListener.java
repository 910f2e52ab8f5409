package com.welvaren.sdk.base.login;

/**
 * What the register-and-bind form's controls do.
 */
interface LoginFormListener {
    void onBackClick();

    void onClickSubmit(LoginFormView view, int mode, String name, String psw);
}
