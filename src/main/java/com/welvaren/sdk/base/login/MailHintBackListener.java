/*
 * Dialog button handler for the mail hint. It records a back-button event through EventTracker and
 * then dismisses the dialog, without touching any login state.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

import com.welvaren.sdk.EventTracker;

class MailHintBackListener implements DialogInterface.OnClickListener{
    final LoginManager loginManager;

    MailHintBackListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.track(LoginManager.context, "pwd_07", "pwd_hint_back_btn_clicked", "");
        dialog.dismiss();
    }
}
