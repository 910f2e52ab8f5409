/*
 * Handles every action on the main login panel: Facebook, Google and VK sign-in, switching to
 * register or bind views, account login, registration and bind submissions, password-reset emails,
 * guest login, deleting saved accounts and opening a webmail page. Submissions check the agreement
 * checkbox, then the fields, then build a LoginTag that goes to owner.submitLogin after a progress
 * message. Two counters persist across callbacks, so sequences of title taps and long presses
 * trigger hidden actions. Most other shared state lives in LoginManager statics.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;

import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.EventTracker;
import com.welvaren.sdk.Localizer;
import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.SettingsStore;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.debug.assistant.AssistantLauncher;
import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.sdk.base.util.ConfigReader;
import com.welvaren.sdk.base.util.MessageUtil;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.base.ui.WebDialog;
import com.vk.sdk.VKSdk;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class LoginManagerPanelListener implements LoginPanelListener {

    final LoginManager owner;

    /**
     * Counts long presses on the guest control. Reset only by a long press on the password icon.
     * When it equals 2, a long press on the user icon clears the stored temp user.
     */
    int longClickTempCnt;
    /**
     * Counts taps on the login title; every fifth tap calls handleTitleTaps. Reset by a
     * register-title tap or a long press on the password icon.
     */
    int clickTitleCnt;

    LoginManagerPanelListener(final LoginManager owner) {
        this.owner = owner;
        longClickTempCnt = 0;
        clickTitleCnt = 0;
    }

    @Override
    public void onClickFBSubmit(LoginPanel panel, int mode) {
        owner.loginWithFacebook(panel);
    }

    @Override
    public void onClickGSubmit(LoginPanel panel, int mode) {
        EventTracker.track(LoginManager.context, "login_100", "login_G_btn_clicked", "");
        WelvarenParameters params = new WelvarenParameters();
        LoginManager.paramsHelper.addCommonParams(params);
        params.add("bind_tmp_user", "no");
        String url = ServerConfig.apiUrl + "user/google/login?"
                + SettingsStore.encodeUrl(params);
        // The dialog listener is dropped before the agreement check, so it is lost even when the
        // sign-in is then refused.
        if (!owner.shouldKeepListener()) {
            owner.dialogListener = null;
        }
        if (!panel.isAgreementChecked()) {
            MessageUtil
                    .showToast(LoginManager.context,
                            Localizer.translate("請先閱讀會員規章和隱私協議，並將其選中"));
        } else {
            LoginManager.googleLoginType = 15;
            WelvarenSDK.getInstance().googleSignInAccount((Activity) LoginManager.context);
        }
    }

    @Override
    public void onClickReg(LoginPanel panel) {
        // The register link follows the panel mode: bind-register opens the bind register view,
        // bind-login the bind login view, and any other mode the plain register view.
        if (panel.getMode() == LoginPanel.MODE_BIND_REGISTER) {
            owner.showBindRegisterView();
        } else if (panel.getMode() == LoginPanel.MODE_BIND_LOGIN) {
            owner.showBindLoginView();
        } else
            owner.showRegisterView();
    }

    @Override
    public void onClickSubmit(LoginPanel panel, int check_tag, String name,
            String psw) {

        LoginTag lTag = null;
        // Stored before any branch, so owner.checkTag changes even when the submission is
        // rejected.
        owner.checkTag = check_tag;
        // Tag 12 is tested before the checkbox, so the agreement page opens whether or not the
        // agreement is checked.
        if (check_tag == 12) {
            String url = ServerConfig.webUrl + "user/aggreement";
            WebDialog aggreement = new WebDialog(LoginManager.context, url, null, null);
            aggreement.show("PROTOCOL", Localizer.translate("4399服務規章"));
        } else if (!panel.isAgreementChecked()) {
            MessageUtil.showToast(LoginManager.context, Localizer.translate("請先閱讀會員規章和隱私協議，並將其選中"));
        } else if (check_tag == LoginPanel.MODE_PASSWORD) {

            EventTracker.track(LoginManager.context, "pwd_03", "pwd_send_btn_clicked",
                    "");

            if (StringUtil.isEmpty(name)) {

                MessageUtil.showToast(LoginManager.context,
                                Localizer.translate("請輸入4399手遊會員賬號"));
                panel.userField.editText.requestFocus();
                return;
            }

            // Password reset: the name field holds the account, and SendEmailTask runs with it
            // after the progress message appears.
            owner.showProgress(Localizer.translate("正在發送信件"));
            new SendEmailTask(owner).execute(name);

        } else if (check_tag == 10) {
            // Tag 10 resends to LoginManager.lastEmailAccount without reading or checking the name
            // field.
            owner.showProgress(Localizer.translate("正在重發信件"));
            EventTracker.track(LoginManager.context, "pwd_09",
                    "pwd_hint_resend_btn_clicked", "");
            new SendEmailTask(owner).execute(LoginManager.lastEmailAccount);

        } else {
            if (StringUtil.isEmpty(name)) {

                MessageUtil.showToast(LoginManager.context,
                                Localizer.translate("請輸入用戶名或郵箱"));
                panel.userField.editText.requestFocus();

            } else {
                // Tag 3 logs in a saved account by name with no password check. If the name is not
                // among savedUsers, both fields are cleared so the user starts over.
                if (check_tag == 3) {

                    UserAccount account = AccountStore.findUser(LoginManager.savedUsers, name);
                    if (account == null) {
                        MessageUtil.showToast(LoginManager.context, Localizer.translate("請重新登入"));
                        panel.userField.editText.setText("");
                        panel.passwordField.editText.setText("");
                    } else {
                        owner.loginWithAccount(account, false);
                    }

                } else {

                    if (StringUtil.isEmpty(psw)) {
                        MessageUtil.showToast(LoginManager.context, Localizer.translate("請輸入密碼"));
                        panel.passwordField.editText.requestFocus();
                    } else if (!owner.isPasswordValid(psw)) {
                        // The failure event is chosen by the static currentMode, not by check_tag.
                        if (LoginManager.currentMode == LoginPanel.MODE_REGISTER) {
                            EventTracker.track(LoginManager.context, "reg_30",
                                    "reg_name_check_psw_failed", "");
                        } else {
                            EventTracker.track(LoginManager.context, "login_03",
                                    "login_check_psw_failed", "");
                        }

                        MessageUtil.showToast(LoginManager.context, Localizer.translate("請輸入6-32位密碼"));
                        panel.passwordField.editText.requestFocus();
                    } else {

                        owner.hideKeyboard(panel.passwordField.editText);

                        lTag = new LoginTag(owner);
                        lTag.name = name;
                        lTag.psw = psw;
                        String msg = null;

                        // The action follows the tag. MODE_REGISTER gives action 4 with a
                        // registering message. The two bind tags carry their own mode value as
                        // action; for example, MODE_BIND_LOGIN gives action MODE_BIND_LOGIN with a
                        // log-in-and-bind message. Any other tag gives action 1 with a logging-in
                        // message.
                        if (check_tag == LoginPanel.MODE_REGISTER) {// 注册登录
                            EventTracker.track(LoginManager.context, "reg_33",
                                    "reg_name_click_submit", "");

                            lTag.action = 4;
                            msg = Localizer.translate("註冊中...");

                        } else if (check_tag == LoginPanel.MODE_BIND_LOGIN
                                || check_tag == LoginPanel.MODE_BIND_REGISTER) {
                            lTag.action = (check_tag == LoginPanel.MODE_BIND_LOGIN ? LoginPanel.MODE_BIND_LOGIN
                                    : LoginPanel.MODE_BIND_REGISTER);
                            if (check_tag == LoginPanel.MODE_BIND_LOGIN) {
                                msg = Localizer.translate("登錄並綁定中...");
                            } else {
                                msg = Localizer.translate("註冊並綁定中...");
                            }
                            // Either rejection nulls msg and lTag, so nothing is shown or
                            // submitted. Otherwise the current user's name and suid are attached
                            // with need_bind "1".
                            if (!owner.getCurrentUser().isLoggedIn()) {
                                MessageUtil.showToast(LoginManager.context, Localizer.translate("請先登錄"));
                                msg = null;
                                lTag = null;
                            } else if (!owner.getCurrentUser().needsBind()) {
                                MessageUtil.showToast(LoginManager.context,
                                		Localizer.translate("該賬號無需綁定"));
                                msg = null;
                                lTag = null;
                            } else {
                                lTag.game_user = owner.getCurrentUser().userName;
                                lTag.need_bind = "1";
                                lTag.game_bind_suid = owner.getCurrentUser().suid;
                            }

                        } else {
                            lTag.action = 1; // 登录
                            msg = Localizer.translate("登入中...");
                        }

                        // The progress message appears before the submission starts.
                        if (msg != null) {
                            owner.showProgress(msg);
                        }

                        if (lTag != null) {
                            owner.submitLogin(lTag);
                        }

                    }
                }
            }
        }

    }

    @Override
    public void onClickTemp(LoginPanel panel) {
        // Guest login here needs only the agreement; unlike the login box, it makes no network
        // check.
        if (!panel.isAgreementChecked()) {
            MessageUtil.showToast(LoginManager.context, Localizer.translate("請先閱讀會員規章和隱私協議，並將其選中"));
            return;
        }
        owner.loginAsTemp();
    }

    @Override
    public void onClickTitleLogin() {
        clickTitleCnt += 1;
        // Example: the 5th, 10th and 15th taps trigger, because the count keeps growing until a
        // reset elsewhere.
        if (clickTitleCnt % 5 == 0) {
            owner.handleTitleTaps();
        }

    }

    @Override
    public void onClickTitleReg() {
        clickTitleCnt = 0;
    }

    public void onClickUser(LoginPanel panel, UserAccount user) {
    }

    @Override
    public void onClickVKSubmit(LoginPanel panel, int mode) {
        WelvarenParameters params = new WelvarenParameters();
        LoginManager.paramsHelper.addCommonParams(params);
        params.add("bind_tmp_user", "no");
        String url = ServerConfig.apiUrl + "user/vk/login?"
                + SettingsStore.encodeUrl(params);
        if (!owner.shouldKeepListener()) {
            owner.dialogListener = null;
        }
        if (!panel.isAgreementChecked()) {
            MessageUtil
                    .showToast(LoginManager.context,
                            Localizer.translate("請先閱讀會員規章和隱私協議，並將其選中"));
        } else {
            VkLoginHelper.loginType = 14;
            VKSdk.logout();
            VkLoginHelper.getInstance().login((Activity) LoginManager.context);
        }
    }

    @Override
    public void onDeleteUser(LoginPanel panel, UserAccount user) {
        // Any delete disables autoLogin, even when user is null.
        owner.autoLogin = false;
        if (user != null) {
            LoginManager.userStore.removeUser(user);

            UserAccount u_auto = LoginManager.userStore
                    .getUser(AccountStore.AUTO_LOGIN);

            // The uid is turned into a string and compared ignoring case. When the deleted account
            // is the one saved under AUTO_LOGIN, that slot is cleared by saving null.
            if (u_auto != null && ("" + user.uid).equalsIgnoreCase(u_auto.uid)) {
                LoginManager.userStore.saveUser(
                        null, AccountStore.AUTO_LOGIN);
            }
        }
    }

    public void onEnterMailBox(LoginPanel panel, String mailAddress, int backToFace) {
        EventTracker.track(LoginManager.context, "pwd_08",
                "pwd_hint_login_email_btn_clicked", "");
        String mailUrl = "http://www.126.com/";
        ConfigReader mailConfig = new ConfigReader(LoginManager.context);

        // Read the mail login config
        String confJson = mailConfig.read(LoginManager.context,
                LoginManager.mailLoginConfig);
        // Parse the config to JSONObject
        JSONObject map;

        try {
            map = new JSONObject(confJson);

            String mailName = "";
            if ("".equals(mailAddress) || mailAddress == null) {
                mailName = "";
            } else {
                String[] mailSplit = mailAddress.split("@");
                // An address without '@' splits into one element, so mailName becomes "".
                mailName = mailSplit.length > 1 ? mailSplit[1] : "";
            }

            if (map.has(mailName)) {
                mailUrl = map.getString(mailName);
            } else {
                String searchConfig = mailConfig.read(
                        LoginManager.context,
                        LoginManager.mailSearchConfig);
                map = new JSONObject(searchConfig);
                if (map != null) {

                    // Only the first key of the search config is read.
                    Iterator<String> it = map.keys();
                    String key = it.next();
                    mailUrl = map.getString(key);
                    mailUrl = mailUrl.replace("${query_word}", mailName);

                } else {
                    mailUrl = "http://www.126.com/";
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("mailurl: " + mailUrl);

        // The page opens with a LoginWelvarenDialogListenerImpl for the owner, plus the owner's
        // current dialog listener.
        WebDialog wDialog = new WebDialog(LoginManager.context, mailUrl,
                new LoginWelvarenDialogListenerImpl(owner), owner.dialogListener);
        wDialog.show("", Localizer.translate("信箱登錄"));

    }

    @Override
    public ArrayList onGetUserList(LoginPanel panel) {
        return owner.getUserList();
    }

    @Override
    public void onLongClickIconPsw() {
        // Resets both counters, so any hidden gesture sequence starts over.
        clickTitleCnt = 0;
        longClickTempCnt = 0;
    }

    @Override
    public void onLongClickIconUser() {

        // Example: two long presses on the guest control, then one on the user icon, clear the
        // temp user and toast "ok". The counter is not reset, so later user-icon long presses
        // repeat this.
        if (longClickTempCnt == 2) {
            TempUserManager tUser = new TempUserManager(LoginManager.context,
                    null);
            tUser.clearTempUser();
            MessageUtil.showToast(LoginManager.context, "ok");
        }

        if (clickTitleCnt == 3) {
        }

    }

    @Override
    public void onLongClickSubmit() {
    }

    public void onLongClickTemp() {
        longClickTempCnt += 1;
    }

    @Override
    public void onLongClickTitle() {
        // A long press on the title opens the assistant directly, with no counter involved.
        AssistantLauncher.getInstance().start(LoginManager.context);

    }

    @Override
    public void onLongClickTitleReg() {
        owner.handleTitleRegLongClick();
    }

}
