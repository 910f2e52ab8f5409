/*
 * Dispatches the confirmation buttons, each identified by an integer flag passed to doSubmit.
 * Flags cover Facebook binding, cancelling, Facebook, Google or VK sign-in, guest confirmation,
 * signing out back to the login view and launching the assistant. A flag that matches no branch
 * does nothing. Each third-party sign-in here stores login type 7 in its shared static, then signs
 * out before signing in again.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;

import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.SettingsStore;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.debug.assistant.AssistantLauncher;
import com.vk.sdk.VKSdk;

class LoginManagerSubmitListener implements LoginSubmitListener {

    final LoginManager owner;

    LoginManagerSubmitListener(final LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void doSubmit(int multi_bind_flag) {

        if (multi_bind_flag
                == 1000) {// Facebook 绑定
            owner.bindFacebook();
        } else if (multi_bind_flag
                == 1005) {
            // Flag 1005 closes the dialog before notifying the cancel, the reverse of the order
            // used by the cancel listener.
            owner.closeLoginDialog();
            if (owner.dialogListener != null) {
                owner.dialogListener.onCancel();
            }
        } else if (multi_bind_flag
                == 1001) {// Facebook 登录
            LoginManager.facebookLoginType = 7;
            WelvarenSDK.getInstance().facebookLogout();
            WelvarenSDK.getInstance().facebookSignIn((Activity) LoginManager.context, LoginManager.facebookLoginType);

        } else if (multi_bind_flag == 1002) {// Google
            WelvarenParameters params = new WelvarenParameters();
            LoginManager.paramsHelper.addCommonParams(params);
            params.add("tmp_user_name",
                    owner.getCurrentUser().userName);
            params.add("oauth_token",
                            LoginManager.getInstance().getCurrentUser().token);
            params.add("bind_tmp_user", "yes");
            String url = ServerConfig.apiUrl + "user/google/login?"
                    + SettingsStore.encodeUrl(params);

            LoginManager.googleLoginType = 7;
            WelvarenSDK.getInstance().googleSignOut((Activity) LoginManager.context);
            WelvarenSDK.getInstance().googleSignInAccount((Activity) LoginManager.context);

        } else if (multi_bind_flag == 1003) {// VK
            VkLoginHelper.loginType = 7;
            VKSdk.logout();
            VkLoginHelper.getInstance().login((Activity) LoginManager.context);
        } else if (multi_bind_flag == 8) {// 遊客确认
            owner.confirmTempUser();
        } else if (multi_bind_flag == 1004) {
            // Flag 1004 signs out of Google and Facebook only, then returns to the login view.
            WelvarenSDK.getInstance().googleSignOut((Activity) LoginManager.context);
            WelvarenSDK.getInstance().facebookLogout();
            owner.showLoginView();
        } else if (multi_bind_flag == 1006) {
            AssistantLauncher.getInstance().start(LoginManager.context);

        }

    }

}
