package com.welvaren.sdk.base.login;

/**
 * One login, register or bind request: 1-3 log in, 4-6 register, 7 log in and bind, 8 register and
 * bind.
 */
class LoginTag {
    final LoginManager loginManager;
    int action;
    String name;
    String psw;
    String captcha;
    String game_user;
    String need_bind;
    String game_bind_suid;

    LoginTag(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    LoginTag(LoginManager loginManager, LoginTag copy) {
        this(loginManager);
        action = copy.action;
        name = copy.name;
        psw = copy.psw;
        captcha = copy.captcha;
        game_user = copy.game_user;
        need_bind = copy.need_bind;
        game_bind_suid = copy.game_bind_suid;
    }
}
