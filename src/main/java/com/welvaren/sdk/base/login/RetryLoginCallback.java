/*
 * Handles a login request repeated behind the progress view. Unless the request was cancelled, the
 * progress view is hidden on a failure and on a reply. Only a reply with code 0 goes further: its
 * content is parsed as JSON and passed to handleLoginResult.
 */
package com.welvaren.sdk.base.login;

import org.json.JSONException;
import org.json.JSONObject;

class RetryLoginCallback extends LoginRequestCallback {
   final LoginManager loginManager;

   RetryLoginCallback(LoginManager loginManager) {
      this.loginManager = loginManager;
   }

   @Override
   public void onFailure(com.welvaren.xutils.c.HttpException error, String msg) {
      super.onFailure(error, msg);
      log("auto", error, msg);
      if(!hasCancel()) {
         loginManager.hideProgress();
      }
   }

   @Override
   public void onSuccess(com.welvaren.xutils.d.ResponseInfo responseInfo) {
      super.onSuccess(responseInfo);
      log("auto", responseInfo);
      if(!hasCancel()) {
         String result = (String)responseInfo.result;
         // Any other code, including -1 for an empty or non-JSON body, and content that is not a
         // JSON object, only end with the spinner hidden.
         DataRequest data = new DataRequest(loginManager, result);
         int requestCode = data.code;
         String content = data.content;
         loginManager.hideProgress();
         switch(requestCode) {
         case 0:
            try {
               loginManager.handleLoginResult(3, new JSONObject(content), null);
            } catch (JSONException e) {
               e.printStackTrace();
            }
            break;
         default:
            break;
         }
      }

   }
}
