/*
 * Animation listener for the fade between the current page view and the next. When the animation
 * ends it posts a PageFadeEndTask to the manager's handler instead of switching pages inside the
 * callback. Start and repeat do nothing.
 */
package com.welvaren.sdk.base.login;

import android.view.View;
import android.view.animation.Animation;

class PageFadeListener implements Animation.AnimationListener {
     final LoginManager loginManager;
	 final View viewCur;
	   final View viewNext;

   PageFadeListener(LoginManager loginManager, View viewCur, View viewNext) {
	   this.loginManager=loginManager;
       this.viewCur = viewCur;
       this.viewNext = viewNext;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      loginManager.handler.post(new PageFadeEndTask(this));
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
