package com.welvaren.sdk.base.login;

/**
 * What the login box's controls do.
 */
interface LoginBoxListener {
    void onClickFBSubmit(LoginPanelState state);

    void onClickGuestSubmit(LoginPanelState state);

    /** The agreement link. */
    void onClickAgreement(LoginPanelState state);
}
