/*
 * Handles the back key for the login dialog, acting only when the key is released. Every other key
 * and action returns false.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginDialogKeyListener implements DialogInterface.OnKeyListener {
   final LoginManager loginManager;

   LoginDialogKeyListener(LoginManager loginManager) {
      this.loginManager = loginManager;
   }

   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // The page back stack is used first. In modes 2 and 3 a single press cancels; in other
      // modes a second press within 1000 ms is needed.
      if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
         if(loginManager.handleBackStack()) {
            return true;
         } else if(loginManager.loginMode != 3 && loginManager.loginMode != 2) {
            // In other modes a first press only records the time and is consumed. With presses at
            // 5000 and 5600 ms the gap is 600, so the second press cancels; a press at 6200
            // instead would only restart the window.
            if(System.currentTimeMillis() - loginManager.lastBackPressTime >= 1000L) {
            	loginManager.lastBackPressTime = System.currentTimeMillis();
               return true;
            } else {
               // Cancelling stops every pending login request, clears pendingLogin and notifies
               // the result listener. Returning false lets the dialog handle the back key itself.
               LoginRequestCallback.cancelAll();
               LoginManager.pendingLogin = null;
               if(loginManager.resultListener != null) {
            	   loginManager.resultListener.onCancel();
               }

               return false;
            }
         } else {
            // Modes 2 and 3 cancel on the first release and leave pendingLogin as it is.
            LoginRequestCallback.cancelAll();
            if(loginManager.resultListener != null) {
            	loginManager.resultListener.onCancel();
            }

            return false;
         }
      } else {
         return false;
      }
   }
}
