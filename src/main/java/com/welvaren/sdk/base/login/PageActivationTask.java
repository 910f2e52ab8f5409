package com.welvaren.sdk.base.login;

class PageActivationTask extends Thread {
    final LoginManager loginManager;
	final LoginViewBase tag;

   PageActivationTask(LoginManager loginManager,LoginViewBase tag2) {
	   this.loginManager=loginManager;
       this.tag = tag2;
   }

   @Override
   public void run() {
      // Focus goes to the input of a login panel or captcha page; any other view gets no focus.
      if(!(this.tag instanceof LoginPanel)) {
         if(this.tag instanceof CaptchaPageView) {
            ((CaptchaPageView)this.tag).captchaViews.inputField.requestFocus();
         }
      } else {
         LoginPanel panel = (LoginPanel)this.tag;
         panel.panelViews.inputField.requestFocus();
      }
      // Clearing this flag at the end allows the next view switch to start.
      loginManager.viewSwitching = false;

   }
}
