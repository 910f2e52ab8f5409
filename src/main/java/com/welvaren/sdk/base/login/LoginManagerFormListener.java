/*
 * Validates the bind-registration form and submits it. Mode 12 only opens the agreement page and
 * returns. Otherwise checks run in order: agreement checkbox, empty name, empty password, password
 * validity. Each failure stops with a toast and focuses the offending field. Valid input builds a
 * LoginTag with action MODE_BIND_REGISTER, which is sent with a progress message only when the
 * current user is logged in and still needs binding.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.Localizer;
import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.base.util.MessageUtil;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.base.ui.WebDialog;

class LoginManagerFormListener implements LoginFormListener {

    final LoginManager owner;

    LoginManagerFormListener(final LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onBackClick() {
        owner.showBindLoginView();

    }

    @Override
    public void onClickSubmit(LoginFormView view, int mode, String name,
            String psw) {
        if (mode == 12) {
            String url = ServerConfig.webUrl + "user/aggreement";
            WebDialog aggreement = new WebDialog(LoginManager.context, url, null, null);
            aggreement.show("PROTOCOL", Localizer.translate("4399服務規章"));
            return;
        }

        if (!view.isAgreementChecked()) {
            MessageUtil.showToast(LoginManager.context, Localizer.translate("請先閱讀會員規章和隱私協議，並將其選中"));
        } else {
            if (StringUtil.isEmpty(name)) {
                MessageUtil.showToast(LoginManager.context,
                                Localizer.translate("請輸入用戶名或郵箱"));
                view.userField.editText.requestFocus();

            } else {

                if (StringUtil.isEmpty(psw)) {
                    MessageUtil.showToast(LoginManager.context, Localizer.translate("請輸入密碼"));
                    view.passwordField.editText.requestFocus();
                } else if (!owner.isPasswordValid(psw)) {
                    MessageUtil.showToast(LoginManager.context, Localizer.translate("請輸入6-32位密碼"));
                    view.passwordField.editText.requestFocus();
                } else {
                    // The keyboard is hidden before the bind checks, so it closes even when the
                    // bind is then rejected.
                    owner.hideKeyboard(view.passwordField.editText);

                    LoginTag lTag = new LoginTag(owner);
                    lTag.name = name;
                    lTag.psw = psw;
                    String msg = null;
                    lTag.action = LoginPanel.MODE_BIND_REGISTER;
                    msg = Localizer.translate("註冊並綁定中...");
                    // Either rejection nulls both msg and lTag, so no progress and no submission
                    // follow. The accepted branch attaches the current user's name and suid, with
                    // need_bind "1", as the account to bind.
                    if (!owner.getCurrentUser().isLoggedIn()) {
                        MessageUtil.showToast(LoginManager.context, Localizer.translate("請先登錄"));
                        msg = null;
                        lTag = null;
                    } else if (!owner.getCurrentUser().needsBind()) {
                        MessageUtil.showToast(LoginManager.context,
                        		Localizer.translate("該賬號無需綁定"));
                        msg = null;
                        lTag = null;
                    } else {
                        lTag.game_user = owner.getCurrentUser().userName;
                        lTag.need_bind = "1";
                        lTag.game_bind_suid = owner.getCurrentUser().suid;

                    }

                    if (msg != null) {
                        owner.showProgress(msg);
                    }

                    if (lTag != null) {
                        owner.submitLogin(lTag);
                    }

                }
            }
        }

    }

}
