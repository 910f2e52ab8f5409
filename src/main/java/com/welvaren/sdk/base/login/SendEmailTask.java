/*
 * Requests a password recovery mail for an email address off the main thread and reports the
 * result on it. doInBackground sends a GET with the address, an ajax flag and the SDK version, and
 * turns an HTTP 401 into the SESSION_EXPIRED marker. onPostExecute shows a message for each
 * outcome. On success while resetStep is 9, it calls onEmailSent instead.
 */
package com.welvaren.sdk.base.login;

import android.os.AsyncTask;

import com.welvaren.sdk.util.common.Logger;
import com.welvaren.net.WelvarenException;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.EventTracker;
import com.welvaren.sdk.Localizer;
import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.SettingsStore;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.util.MessageUtil;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

class SendEmailTask extends AsyncTask<String, String, String> {
	final LoginManager loginManager;

	SendEmailTask(LoginManager loginManager) {
		this.loginManager=loginManager;
	}

	@Override
	protected String doInBackground(String... params) {
		// Request errors other than 401 leave this null, and onPostExecute reports that as a load
		// failure.
		String result = null;
		WelvarenParameters args = new WelvarenParameters();
		// The address must be the first argument to execute; with no arguments this line throws.
		args.add("email", params[0]);
		args.add("is_ajax", "yes");
		args.add("sdkVersion", WelvarenSDK.SDK_VERSION);
		String url = ServerConfig.apiUrl
				+ "user/password/get_back_by_mail_result";
		try {
			result = SettingsStore.request(LoginManager.context, url, "GET", args, null);
		} catch (WelvarenException e) {
			if (e.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
				result = LoginManager.SESSION_EXPIRED;
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		Logger.log("ssjjSdkLog", "get payway result: " + result);
		// The loading dialog is told first, so the spinner stops on every outcome.
		if (loginManager.loadingDialog != null) {
			loginManager.loadingDialog.onDone();
		}
		if (result == null || "".equals(result)) {
			MessageUtil.show(LoginManager.context, Localizer.translate("加載數據失敗"));
		} else {
			if (result.equals(LoginManager.SESSION_EXPIRED)) {
				MessageUtil.show(LoginManager.context, Localizer.translate("驗證過期，請重新登錄"));
			} else {
				try {
					JSONObject ret = new JSONObject(result);
					if ("0".equals(ret.getString("code"))) {
						EventTracker.track(LoginManager.context, "pwd_05","pwd_send_succeed", "");
						if (loginManager.resetStep == 9) {
							loginManager.onEmailSent();
						} else {
							MessageUtil.show(LoginManager.context, Localizer.translate("郵件發送成功"));
						}
					} else {
						// A failure reply must carry a "result" text, which is placed before the
						// localized failure notice. Without it, getString throws and the
						// load-failure message is shown instead.
						MessageUtil.show(
								LoginManager.context,
								ret.getString("result")
										+ Localizer.translate("郵件發送失敗"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					MessageUtil.show(LoginManager.context, Localizer.translate("加載數據失敗"));
				}
			}
		}
	}
}
