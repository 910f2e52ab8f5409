package com.welvaren.sdk.base.login;

import android.os.Bundle;

class LoginManager$23 implements LoginResultListener {
   final LoginManager loginManager;
   final Bundle result;

   LoginManager$23(LoginManager loginManager, Bundle result) {
      this.loginManager = loginManager;
      this.result = result;
   }

   /**
    * Here a cancel is reported to the listener as completion with the stored result bundle.
    */
   @Override
   public void onCancel() {
      if(loginManager.resultListener != null) {
         loginManager.resultListener.onComplete(result);
      }
   }
}
