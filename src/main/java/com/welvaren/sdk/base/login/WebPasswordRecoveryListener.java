/*
 * Dialog button handler that dismisses the dialog and opens password recovery as a web page. The
 * page opens in a WebDialog at the find_by_email path under ServerConfig.webUrl, with a localized
 * title.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

import com.welvaren.sdk.Localizer;
import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.base.ui.WebDialog;

class WebPasswordRecoveryListener implements DialogInterface.OnClickListener {
    final LoginManager loginManager;

    WebPasswordRecoveryListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The text in the login panel's input field is kept in the static savedEmail before the
        // web page opens. Without a panel, the earlier value stays.
        if (loginManager.loginPanel != null) {
            LoginManager.savedEmail = loginManager.loginPanel.inputField.getText().toString();
        }
        String findByEmailURL = ServerConfig.webUrl + "user/ucenter/find_by_email";
        WebDialog passwordDialog = new WebDialog(LoginManager.context, findByEmailURL, null, null);
        passwordDialog.show("ForgotPwd", Localizer.translate("找回密碼"));
    }
}
