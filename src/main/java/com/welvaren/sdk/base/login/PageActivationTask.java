/*
 * Finishes a page switch by focusing the input field of a LoginPanel or CaptchaPageView page.
 * Pages of other types get no focus, but viewSwitching is cleared for every page.
 */
package com.welvaren.sdk.base.login;

class PageActivationTask implements Runnable {
    final LoginManager loginManager;
	final LoginViewBase page;

   PageActivationTask(LoginManager loginManager,LoginViewBase page) {
	   this.loginManager=loginManager;
       this.page = page;
   }

   @Override
   public void run() {
      if(!(this.page instanceof LoginPanel)) {
         if(this.page instanceof CaptchaPageView) {
            ((CaptchaPageView)this.page).inputField.requestFocus();
         }
      } else {
         LoginPanel panel = (LoginPanel)this.page;
         panel.inputField.requestFocus();
      }
      loginManager.viewSwitching = false;

   }
}
