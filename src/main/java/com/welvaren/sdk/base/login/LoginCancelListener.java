package com.welvaren.sdk.base.login;

/**
 * What the cancel view's buttons do.
 */
interface LoginCancelListener {
    void onClickContinue();

    void onClickFBSubmit();
}
