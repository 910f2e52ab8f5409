/*
 * Dialog button handler that dismisses the dialog and requests a new captcha with
 * refreshCaptcha(false), but only while the captcha page is still the current view.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

class CaptchaRefreshListener implements DialogInterface.OnClickListener {
   final LoginManager loginManager;

   CaptchaRefreshListener(LoginManager loginManager) {
      this.loginManager = loginManager;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      if(loginManager.currentView instanceof CaptchaPageView) {
         loginManager.refreshCaptcha(false);
      }
   }
}
