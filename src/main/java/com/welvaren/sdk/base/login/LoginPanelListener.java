/*
 * Callbacks through which LoginPanel hands off its actions, most of them receiving the panel so
 * the implementer can read its mode or call setMode and refresh on it.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.model.UserAccount;

import java.util.ArrayList;

/**
 * What the login panel's controls do.
 */
interface LoginPanelListener {
    void onClickFBSubmit(LoginPanel panel, int mode);

    void onClickGSubmit(LoginPanel panel, int mode);

    void onClickVKSubmit(LoginPanel panel, int mode);

    void onClickReg(LoginPanel panel);

    /**
     * checkTag is the panel's mode, 3 for a picked saved account, or 12 from the agreement link.
     */
    void onClickSubmit(LoginPanel panel, int checkTag, String name, String psw);

    void onClickTemp(LoginPanel panel);

    void onClickTitleLogin();

    void onClickTitleReg();

    void onClickUser(LoginPanel panel, UserAccount user);

    void onDeleteUser(LoginPanel panel, UserAccount user);

    void onEnterMailBox(LoginPanel panel, String mailAddress, int backToFace);

    /**
     * The panel casts each element to UserAccount, and fillLastUser takes element 0 as the newest.
     */
    ArrayList onGetUserList(LoginPanel panel);

    void onLongClickIconPsw();

    void onLongClickIconUser();

    void onLongClickSubmit();

    void onLongClickTemp();

    void onLongClickTitle();

    void onLongClickTitleReg();
}
