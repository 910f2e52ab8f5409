/*
 * Resends the request that the captcha page is holding, now with the code the user typed. A new
 * LoginTag is built from the page's current tag, is given the code, and goes to submitLogin behind
 * a progress message.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.Localizer;

class CaptchaRetryListener implements CaptchaSubmitListener{
    final LoginManager loginManager;

    CaptchaRetryListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onSubmit(String code) {
        LoginTag currTag = loginManager.captchaPage.current();
        // Actions 4, 5 and 6 share one progress text, and 1 to 3 share another. Actions 8 and 7
        // each have their own, and any other action shows an empty message.
        String msg = "";
        if (currTag.action == 4 || currTag.action == 6 || currTag.action == 5){
            msg = Localizer.translate("註冊中...");
        } else if (currTag.action == 1 || currTag.action == 2 || currTag.action == 3){
            msg = Localizer.translate("登入中...");
        } else if (currTag.action == 8){
            msg = Localizer.translate("註冊并绑定中...");
        } else if (currTag.action == 7){
            msg = Localizer.translate("登入并绑定中...");
        }

        loginManager.showProgress(msg);
        LoginTag newTag = new LoginTag(loginManager, currTag);
        newTag.captcha = code;
        loginManager.submitLogin(newTag);
    }
}
