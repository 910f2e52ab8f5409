package com.welvaren.sdk.base.login;

import android.content.Context;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Root layout that puts the dialog back to full screen each time focus returns; -1 is MATCH_PARENT
 * for both sizes.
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
      // The dialog may already be dismissed and set to null, so check it first.
      if(hasWindowFocus && LoginManager.dialog != null) {
         WindowManager.LayoutParams lp = LoginManager.dialog.getWindow().getAttributes();
         lp.width=-1;
         lp.height=-1;
         LoginManager.dialog.getWindow().setAttributes(lp);
      }

   }
}
