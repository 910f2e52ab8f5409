package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

class LoginManager$2 implements DialogInterface.OnDismissListener {
   final LoginManager loginManager;

   LoginManager$2(LoginManager loginManager) {
      this.loginManager = loginManager;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      loginManager.onDialogDismissed();
      // Clearing the static reference lets the next show create a new dialog and keeps later focus
      // handlers from resizing a dismissed one.
      LoginManager.dialog = null;
   }
}
