/*
 * Region change listener on which back, confirm and cancel each call goBack and nothing else, so
 * all three leave the region page the same way.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.login.changeregion.RegionChangeListener;

class RegionPageListener implements RegionChangeListener {
    final LoginManager loginManager;

    RegionPageListener(LoginManager loginManager){
        this.loginManager = loginManager;
    }

    @Override
    public void onBackClick() {
        loginManager.goBack();
    }

    @Override
    public void onConfirmClick() {
        loginManager.goBack();
    }

    @Override
    public void onCancelClick() {
        loginManager.goBack();
    }
}
