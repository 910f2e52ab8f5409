/*
 * Click handler for the panel's back button. It records an event for the register and the password
 * pages and none for the others, logs the click, and then always calls goBack. The event is
 * therefore taken on the page being left.
 */
package com.welvaren.sdk.base.login;

import android.view.View;

import com.welvaren.sdk.EventTracker;
import com.welvaren.sdk.util.common.Logger;

class PanelBackClickListener  implements View.OnClickListener{
    final LoginManager loginManager;

    PanelBackClickListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.loginPage == LoginPanel.PAGE_REGISTER) {
            EventTracker.track(LoginManager.context, "reg_06", "reg_select_click_back", "");
        } else if (LoginManager.loginPage == LoginPanel.PAGE_PASSWORD) {
            EventTracker.track(LoginManager.context, "pwd_04", "pwd_back_btn_clicked", "");
        }
        Logger.log(LoginManager.TAG, "onClickBack");
        loginManager.goBack();
    }


}
