/*
 * Receives the outcome of a guest login. Both outcomes hide progress and drop
 * owner.tempUserManager. Success hands the JSON to handleLoginResult with type 2. Failure depends
 * on accountLoginEnabled. When enabled, it shows a toast, returns the user to the login view and
 * calls handleLoginError. When disabled, it shows the login view and an error dialog, or retries
 * with the fallback login for codes 2004 and 2002.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.util.MessageUtil;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.Localizer;

import org.json.JSONObject;

class LoginManagerTempLoginListener implements TempUserManager.OnTempUserLoginListener {

    final LoginManager owner;

    LoginManagerTempLoginListener(final LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginFail(String Msg, int error_code) {
        owner.hideProgress();
        owner.tempUserManager = null;
        String errorMsg = Msg;
        if (LoginManager.accountLoginEnabled) {
            // The server's message is kept when present; the default text is used only when it is
            // empty.
            if (StringUtil.isEmpty(errorMsg)) {
                errorMsg = Localizer
                        .translate("遊客登入失败，请用註冊或者用正式帐号登錄！");
            }
           MessageUtil.showToast(LoginManager.context, errorMsg);

            // With a null dialog only the toast appears and handleLoginError is not called.
            if (LoginManager.loginDialog != null) {
                if (!LoginManager.loginDialog.isShowing()) {
                    owner.showLoginDialog();
                    owner.showLoginView();
                    owner.handleLoginError(error_code);
                } else {
                    // The dialog is already open, so the panel is switched to login mode, filled
                    // with the last user and refreshed in place.
                    if (owner.loginPanel != null) {
                        owner.loginPanel.setMode(LoginPanel.MODE_LOGIN);// 切换到登录界面
                        owner.loginPanel.fillLastUser();
                        owner.loginPanel.refresh(true);
                    }
                    owner.handleLoginError(error_code);
                }
            }
        } else {
            owner.showLoginView();
            if (error_code == 2003) {
                errorMsg = Localizer.translate("您已綁定Facebook帳號，請使用Facebook帳號登入！");
                MessageUtil.showDialog(LoginManager.context, errorMsg);
            } else if (error_code == 2004 || error_code == 2002) {
                // The retry runs only when fallbackLogin exists and reports available; otherwise
                // it shows the same dialog as other codes.
                if (owner.fallbackLogin != null && owner.fallbackLogin.isAvailable()) {
                    owner.retryLogin(owner.fallbackLogin.data);
                } else {
                    errorMsg = Localizer.translate("遊客登入失敗，請使用Facebook帳號登入！");
                    MessageUtil.showDialog(LoginManager.context, errorMsg);
                }
            } else {
                errorMsg = Localizer.translate("遊客登入失敗，請使用Facebook帳號登入！");
                MessageUtil.showDialog(LoginManager.context, errorMsg);
            }
        }
    }

    @Override
    public void onLoginSuccess(JSONObject json) {
        owner.hideProgress();
        owner.handleLoginResult(2, json, null);
        owner.tempUserManager = null;
    }

}
