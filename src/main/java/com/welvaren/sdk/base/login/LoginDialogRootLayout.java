/*
 * Frame layout used as the root of the login dialog, reacting to changes in window focus.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Root layout that puts the dialog back to full screen each time focus returns.
 */
class LoginDialogRootLayout extends FrameLayout {
   final LoginManager loginManager;

   LoginDialogRootLayout(LoginManager loginManager, Context context) {
      super(context);
      this.loginManager = loginManager;
   }

   @Override
   public void onWindowFocusChanged(boolean hasWindowFocus) {
      super.onWindowFocusChanged(hasWindowFocus);
      // Acts only when focus is gained and the static dialog exists. The attributes are read, set
      // to MATCH_PARENT in both directions and passed back with setAttributes, which is what
      // applies them to the window.
      if(hasWindowFocus && LoginManager.dialog != null) {
         WindowManager.LayoutParams lp = LoginManager.dialog.getWindow().getAttributes();
         lp.width=WindowManager.LayoutParams.MATCH_PARENT;
         lp.height=WindowManager.LayoutParams.MATCH_PARENT;
         LoginManager.dialog.getWindow().setAttributes(lp);
      }

   }
}
