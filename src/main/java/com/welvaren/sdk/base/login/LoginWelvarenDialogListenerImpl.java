/*
 * Passes the outcome of a login dialog to the login manager. On completion it first tracks an
 * event: the bind event when the static loginPage is the bind page, the login event otherwise. It
 * then hands the returned Bundle to handleLoginResult. Cancel, dialog errors and exceptions go to
 * resultListener only when one is set, and are dropped otherwise.
 */
package com.welvaren.sdk.base.login;

import android.os.Bundle;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.EventTracker;

public class LoginWelvarenDialogListenerImpl implements  WelvarenDialogListener {
    final LoginManager loginManager;

   public LoginWelvarenDialogListenerImpl(LoginManager loginManager) {
       this.loginManager=loginManager;
   }

   @Override
   public void onCancel() {
      if(loginManager.resultListener != null) {
    	  loginManager.resultListener.onCancel();
      }
   }

   @Override
   public void onComplete(Bundle values) {
      if(LoginManager.loginPage == LoginPanel.PAGE_BIND) {
         EventTracker.track(LoginManager.context, "guest_04", "guest_fb_bind_succeed", "");
      }else {
         EventTracker.track(LoginManager.context, "login_101", "login_fb_succeed", "");
      }
      // The dialog's Bundle goes in the third argument with no JSON object, unlike the
      // server-reply callbacks, which pass parsed JSON.
      loginManager.handleLoginResult(11, null, values);
   }

   @Override
   public void onError(DialogError e) {
	   if(loginManager.resultListener != null) {
    	   loginManager.resultListener.onError(e);
	   }
   }

   @Override
   public void onWelvarenException(WelvarenException e) {
	   if(loginManager.resultListener != null) {
    	   loginManager.resultListener.onWelvarenException(e);
	   }
   }



}
