/*
 * Handles the reply to a login limit check. Only a JSON body whose code is 1 lets the manager
 * continue with proceedLogin. Network failures, other codes, a missing code and a body that cannot
 * be parsed all end in onRequestFailed.
 */
package com.welvaren.sdk.base.login;

import org.json.JSONException;
import org.json.JSONObject;

class LoginLimitCallback extends com.welvaren.xutils.d.a.RequestCallBack {
   final LoginManager loginManager;

   LoginLimitCallback(LoginManager loginManager) {
      this.loginManager = loginManager;
   }

   @Override
   public void onFailure(com.welvaren.xutils.c.HttpException error, String msg) {
	  loginManager.onRequestFailed();
   }

   @Override
   public void onSuccess(com.welvaren.xutils.d.ResponseInfo responseInfo) {
      String result = (String)responseInfo.result;

      try {
         JSONObject json = new JSONObject(result);
         if(json.has("code") && json.getInt("code") == 1) {
            loginManager.proceedLogin();
         } else {
           loginManager.onRequestFailed();
         }
      } catch (JSONException e) {
    	  loginManager.onRequestFailed();
      }

   }
}
