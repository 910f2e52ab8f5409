/*
 * Handles the taps on a login box: Facebook sign-in, guest login and opening the service agreement
 * page. Both login paths first require the agreement checkbox and show a reminder toast when it is
 * unchecked. Guest login also requires an available network. Shared state is LoginManager's static
 * context, login dialog and Facebook login type, plus the owner's root view and methods.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;

import com.welvaren.sdk.Localizer;
import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.SettingsStore;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.util.MessageUtil;
import com.welvaren.sdk.base.ui.WebDialog;

class LoginManagerBoxListener implements LoginBoxListener {

    /**
     * Manager whose fields and methods these callbacks drive; set once in the constructor.
     */
    final LoginManager owner;

    LoginManagerBoxListener(final LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClickFBSubmit(LoginPanelState state) {
        if (!state.isAgreementChecked()) {
            MessageUtil.showToast(LoginManager.context, Localizer.translate("請先閱讀會員規章和隱私協議，並將其選中"));
        } else {
            // The type is stored in the shared static before sign-in starts, and sign-out runs
            // before sign-in, matching the other Facebook paths in these listeners.
            LoginManager.facebookLoginType = 11;
            WelvarenSDK.getInstance().facebookLogout();
            WelvarenSDK.getInstance().facebookSignIn((Activity) LoginManager.context, LoginManager.facebookLoginType);
        }
    }

    @Override
    public void onClickGuestSubmit(LoginPanelState state) {
        if (!state.isAgreementChecked()) {
            MessageUtil.showToast(LoginManager.context, Localizer.translate("請先閱讀會員規章和隱私協議，並將其選中"));
        } else {
            if (!SettingsStore.isNetworkAvailable(LoginManager.context, false)) {
                MessageUtil.showToast(LoginManager.context,
                		Localizer.translate("網絡異常，請檢查網絡連接!"));
            } else {
                // The background is cleared only when a root view exists; a null root view is
                // skipped and the login still proceeds.
                if (owner.rootView != null)
                    owner.rootView.setBackgroundDrawable(null);

                // The dialog is re-shown only when it exists but is hidden; with a null dialog,
                // loginAsTemp still runs.
                if (LoginManager.loginDialog != null && !LoginManager.loginDialog.isShowing()) {
                    owner.showLoginDialog();
                }
                owner.loginAsTemp();
            }
        }
    }

    @Override
    public void onClickAgreement(LoginPanelState state) {
        String url = ServerConfig.webUrl + "user/aggreement";
        // The agreement dialog gets no listeners, both being null.
        WebDialog aggreement = new WebDialog(LoginManager.context, url, null, null);
        aggreement.show("PROTOCOL", Localizer.translate("4399服務規章"));

    }

}
