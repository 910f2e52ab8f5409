/*
 * Reacts to the cancel-prompt buttons: continuing notifies the owner's dialog listener of the
 * cancel and then closes the login dialog, while the Facebook button stores login type 7, signs
 * out of Facebook and starts a new Facebook sign-in.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;

import com.welvaren.sdk.WelvarenSDK;

class LoginManagerCancelListener implements LoginCancelListener {

    final LoginManager owner;

    LoginManagerCancelListener(final LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClickContinue() {
        if (owner.dialogListener != null) {
            owner.dialogListener.onCancel();
        }
        owner.closeLoginDialog();
    }

    @Override
    public void onClickFBSubmit() {
        LoginManager.facebookLoginType = 7;
        WelvarenSDK.getInstance().facebookLogout();
        WelvarenSDK.getInstance().facebookSignIn((Activity) LoginManager.context, LoginManager.facebookLoginType);
    }

}
