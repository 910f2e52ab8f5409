/*
 * Login result listener whose cancel hands the Bundle from its constructor to
 * resultListener.onComplete, so a cancel still ends as a completed result. Without a listener it
 * does nothing.
 */
package com.welvaren.sdk.base.login;

import android.os.Bundle;

class ContinueAsGuestListener implements LoginResultListener {
   final LoginManager loginManager;
   final Bundle result;

   ContinueAsGuestListener(LoginManager loginManager, Bundle result) {
      this.loginManager = loginManager;
      this.result = result;
   }

   @Override
   public void onCancel() {
      if(loginManager.resultListener != null) {
         loginManager.resultListener.onComplete(result);
      }
   }
}
