/*
 * Dialog button handler that opens ShareAndLike's like page with a localized title and then
 * dismisses the dialog. LoginManager.context must be an Activity, because it is cast without a
 * check.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;
import android.content.DialogInterface;

import com.welvaren.sdk.Localizer;
import com.welvaren.sdk.base.social.fb.ShareAndLike;

class ServiceClickListener implements DialogInterface.OnClickListener{
   final LoginManager loginManager;

   ServiceClickListener(LoginManager loginManager) {
      this.loginManager = loginManager;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Activity act = (Activity)LoginManager.context;
      ShareAndLike.showLikePage(act, Localizer.translate("客服"));
      dialog.dismiss();
   }
}
