package com.welvaren.sdk.base.login;

import android.view.View;
import android.view.animation.Animation;

class LoginManager$6 implements Animation.AnimationListener {
     final LoginManager loginManager;
	 final View viewCur;
	   final View viewNext;

   LoginManager$6(LoginManager loginManager, View viewCur, View viewNext) {
	   this.loginManager=loginManager;
       this.viewCur = viewCur;
       this.viewNext = viewNext;
   }

   /**
    * The switch is posted instead of done inline, so the view tree is not changed during the
    * animation callback.
    */
   @Override
   public void onAnimationEnd(Animation animation) {
      loginManager.handler.post(new LoginManager$6$1(this));
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
