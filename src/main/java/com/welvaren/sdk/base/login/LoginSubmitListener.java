package com.welvaren.sdk.base.login;

/**
 * What the multi-bind view's buttons do; each sends its code.
 */
interface LoginSubmitListener {
    void doSubmit(int multiBindFlag);
}
