/*
 * When the login dialog is dismissed, onDialogDismissed runs first and the static
 * LoginManager.dialog is cleared after it, so the manager's handler still sees the reference set.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnDismissListener {
   final LoginManager loginManager;

   LoginDialogDismissListener(LoginManager loginManager) {
      this.loginManager = loginManager;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      loginManager.onDialogDismissed();
      LoginManager.dialog = null;
   }
}
