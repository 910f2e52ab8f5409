/*
 * Dialog button handler that dismisses the dialog and steps back one page with goBack, only while
 * the captcha page is still the current view.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

class CaptchaBackListener implements DialogInterface.OnClickListener {
	final LoginManager loginManager;

	CaptchaBackListener(LoginManager loginManager) {
		this.loginManager = loginManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (loginManager.currentView instanceof CaptchaPageView){
			loginManager.goBack();
		}
	}
}
