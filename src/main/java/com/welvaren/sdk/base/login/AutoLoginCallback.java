/*
 * Processes the server's answer to the automatic login of a stored account. Each callback first
 * runs the superclass hook and logs, and then does nothing more once hasCancel() is true.
 * DataRequest parses a reply body into a code and a content. Code 0 hands the content, as JSON, to
 * loginManager.handleLoginResult. Other codes end in onAutoLoginFailed, with the server text as
 * the message. On the dialog path, each step after parsing is skipped once
 * loginManager.autoLoginAbandoned is set.
 */
package com.welvaren.sdk.base.login;

import org.json.JSONException;
import org.json.JSONObject;

import com.welvaren.sdk.Localizer;
import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.sdk.base.util.MessageUtil;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.util.common.Logger;

/**
 * Callback for an auto login of the stored user; failures fall back through onAutoLoginFailed with the
 * user, either in the auto dialog or after hiding the loading view.
 */
class AutoLoginCallback extends LoginRequestCallback{
   final LoginManager loginManager;
   /**
    * Chooses between the auto-login dialog path and the progress-view path. On the dialog path it
    * is passed on to onAutoLoginFailed; the progress path passes true instead.
    */
   final boolean withDialog;
   /**
    * The stored account being logged in. Its hasAccount() and account are read only when the
    * server answers 1001 on the dialog path.
    */
   final UserAccount user;

   AutoLoginCallback(LoginManager loginManager,
             boolean withDialog, UserAccount user) {
       this.loginManager=loginManager;
       this.withDialog = withDialog;
       this.user = user;
   }

   @Override
   public void onFailure(com.welvaren.xutils.c.HttpException error, String msg) {
      super.onFailure(error, msg);
      // Logging comes before the cancel check, so the failure of a cancelled request still reaches
      // the log.
      Logger.log("登陆失败,error:"+error.toString()+",msg:"+msg);
      log("auto", error, msg);
      if(!this.hasCancel()) {
         if(this.withDialog) {
            // Once the player has left the auto login, the failure is ignored instead of closing the
            // dialog.
            if(!loginManager.autoLoginAbandoned) {
               loginManager.hideAutoDialog();
               loginManager.onAutoLoginFailed(this.user, this.withDialog, loginManager.fallbackMessage);
            }
         } else {
            loginManager.hideProgress();
            // The progress path passes true, not withDialog, which is false here.
            loginManager.onAutoLoginFailed(this.user, true, loginManager.fallbackMessage);
         }
      }
   }

   @Override
   public void onSuccess(com.welvaren.xutils.d.ResponseInfo responseInfo) {
      super.onSuccess(responseInfo);
      this.log("auto", responseInfo);
      Logger.info("auto login success:" + responseInfo);
      if(!this.hasCancel()) {
         String result = (String)responseInfo.result;
         // An empty body shows a localized network message whatever the mode. Only the dialog path
         // then reports a failure; the progress path just hides its spinner.
         if(StringUtil.isEmpty(result)) {
            MessageUtil.show(LoginManager.context, Localizer.translate("獲取數據錯誤，請檢查網絡！\n"));
            if(this.withDialog) {
               if(!loginManager.autoLoginAbandoned) {
                  loginManager.hideAutoDialog();
                  loginManager.onAutoLoginFailed(this.user, this.withDialog, loginManager.fallbackMessage);
               }
            } else {
               loginManager.hideProgress();
            }
         } else {
            // DataRequest leaves code at -1 when the body is empty, is not JSON or has no code
            // key, so such replies fall to the default branch.
            DataRequest data = new DataRequest(loginManager, result);
            int requestCode = data.code;
            String content = data.content;
            Logger.log("login requestData,code:"+requestCode+",content:"+content);
            if(this.withDialog) {
               if(!loginManager.autoLoginAbandoned) {
                  loginManager.hideAutoDialog();
                  switch(requestCode) {
                  case 0:
                     try {
                        // For code 0 the content must be a JSON object string. If it is not,
                        // handleLoginResult still runs with null before the fallback failure is
                        // reported.
                        loginManager.handleLoginResult(3, new JSONObject(content), null);
                     } catch (JSONException e) {
                        e.printStackTrace();
                        loginManager.handleLoginResult(3, null, null);
                        loginManager.onAutoLoginFailed(this.user, this.withDialog, loginManager.fallbackMessage);
                     }
                     break;
                  case 1001:
                     // For 1001, the server text becomes the failure message when auto login is
                     // disabled or the user has no account. Otherwise the stored account is
                     // offered through promptAccount and no failure is reported.
                     if(LoginManager.autoLoginDisabled) {
                        loginManager.onAutoLoginFailed(this.user, this.withDialog, content);
                     } else if(this.user.hasAccount()) {
                        loginManager.promptAccount(this.user.account);
                     } else {
                        loginManager.onAutoLoginFailed(this.user, this.withDialog, content);
                     }
                     break;
                  default:
                     loginManager.onAutoLoginFailed(this.user, this.withDialog, content);
                  }
               }
            } else {
               // Without the dialog, 1001 gets no account prompt and is reported like any other
               // nonzero code.
               loginManager.hideProgress();
               switch(requestCode) {
               case 0:
                  try {
                     loginManager.handleLoginResult(3, new JSONObject(content), null);
                  } catch (JSONException e) {
                     e.printStackTrace();
                     loginManager.handleLoginResult(3, null, null);
                     loginManager.onAutoLoginFailed(this.user, true, loginManager.fallbackMessage);
                  }
                  break;
               case 1001:
                  loginManager.onAutoLoginFailed(this.user, true, content);
                  break;
               default:
                  loginManager.onAutoLoginFailed(this.user, true, content);
               }
            }
         }
      }

   }
}
