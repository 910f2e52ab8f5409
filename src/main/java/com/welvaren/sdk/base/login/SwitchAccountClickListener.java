/*
 * Click handler that hides the auto-login dialog first and then opens the main page through
 * openMainPage.
 */
package com.welvaren.sdk.base.login;

import android.view.View;

class SwitchAccountClickListener implements View.OnClickListener{
   final LoginManager loginManager;

   SwitchAccountClickListener(LoginManager loginManager) {
      this.loginManager = loginManager;
   }

   @Override
   public void onClick(View v) {
      loginManager.hideAutoDialog();
      loginManager.openMainPage();
   }
}
