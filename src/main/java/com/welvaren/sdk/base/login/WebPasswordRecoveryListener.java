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
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        //忘记密码 按钮
        if (loginManager.loginPanel != null) {
            LoginManager.savedEmail = loginManager.loginPanel.panelViews.inputField.getText().toString();
        }
        // The path is appended directly, so ServerConfig.webUrl must end with a slash.
        String findByEmailURL = ServerConfig.webUrl + "user/ucenter/find_by_email";
        WebDialog passwordDialog = new WebDialog(LoginManager.context, findByEmailURL, null, null);
        passwordDialog.show("ForgotPwd", Localizer.translate("找回密碼"));
    }
}
