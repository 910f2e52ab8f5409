/*
 * Login state listener that carries an action and a user through a login limit check. A limit, a
 * normal state and a warm state all make the same loginAfterLimitCheck call with the stored action
 * and user, so the result of the check does not stop the login here.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.sdk.base.login.limit.LoginLimitInfo;
import com.welvaren.sdk.base.login.limit.LoginStateListener;

class PendingLoginListener  implements LoginStateListener {
	   final LoginManager loginManager;
	   final int action;
	   final UserAccount user;

	   PendingLoginListener(LoginManager loginManager, int action, UserAccount user) {
	      this.loginManager = loginManager;
	      this.action = action;
	      this.user = user;
	   }

	   @Override
	   public void onLimit(LoginLimitInfo result, String msg) {
	      loginManager.loginAfterLimitCheck(action, user);
	   }

	   @Override
	   public void onNormal() {
	      loginManager.loginAfterLimitCheck(action, user);
	   }

	   @Override
	   public void onWarm() {
	      loginManager.loginAfterLimitCheck(action, user);
	   }
	}
