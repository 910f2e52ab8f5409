/*
 * Builds the login dialog's main page in code and sends most taps and long presses to a
 * LoginPanelListener. Most of these calls pass the panel itself, so the listener can read it or
 * call back into it. setMode is the one switch for the page. It relabels the title and the submit
 * button, shows or hides the back, register, password, social and saved-account controls, and
 * writes the mode and page number into static fields of LoginManager. refresh rebuilds the
 * saved-account list from the listener's data. Picking a row there records savedAccount, so submit
 * sends tag 3 instead of the mode.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvaren.sdk.Localizer;
import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.sdk.base.ui.ScreenUtil;

/**
 * The main page of the login dialog, in one of its modes: log in, register, bind a guest by login
 * or by register, or send the password mail. A mode is also the check tag its submit button sends;
 * an account picked from the saved list is sent with tag 3 while the name box holds it, so no
 * password is needed.
 */
public class LoginPanel extends LoginViewBase {
    /**
     * Mode values double as the check tags that submit sends, so they are not contiguous and must
     * not collide with tag 3 or 12.
     */
    public static final int MODE_LOGIN = 1;
    public static final int MODE_REGISTER = 4;
    public static final int MODE_BIND_LOGIN = 7;
    public static final int MODE_BIND_REGISTER = 8;
    public static final int MODE_PASSWORD = 9;
    /**
     * Page numbers that setMode writes to LoginManager.loginPage; both bind modes share PAGE_BIND.
     */
    public static final int PAGE_LOGIN = 1;
    public static final int PAGE_BIND = 2;
    public static final int PAGE_REGISTER = 3;
    public static final int PAGE_PASSWORD = 4;

    final LoginPanelListener listener;
    final InputField userField;
    final PasswordField passwordField;
    final LinearLayout userList;
    final CheckBox agreementBox;
    final TextView titleView;
    final Button backButton;
    final Button submitButton;
    final Button regButton;
    final LinearLayout otherLogins;
    /**
     * Written only by setMode; read by the title handlers, the submit button and the social
     * buttons.
     */
    private int mode = MODE_LOGIN;
    /** The account picked from the saved list, while the name box still holds it. */
    String savedAccount;

    LoginPanel(Context context, LoginManager owner, LoginPanelListener listener) {
        this.listener = listener;
        // Must run before the first ScreenUtil.dp call below, which sizes the padding.
        ScreenUtil.init(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        int pad = ScreenUtil.dp(16);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = button(context, "返回", top);
        backButton.setOnClickListener(new PanelBackClickListener(owner));
        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        // Register mode gets its own title callbacks; login, both bind modes and password mode all
        // use the login ones.
        titleView.setOnClickListener(v -> {
            if (mode == MODE_REGISTER) {
                listener.onClickTitleReg();
            } else {
                listener.onClickTitleLogin();
            }
        });
        titleView.setOnLongClickListener(v -> {
            if (mode == MODE_REGISTER) {
                listener.onLongClickTitleReg();
            } else {
                listener.onLongClickTitle();
            }
            return true;
        });
        top.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1f));
        root.addView(top);

        userField = new InputField(context);
        userField.editText.setHint(Localizer.translate("請輸入用戶名或郵箱"));
        userField.iconView.setOnLongClickListener(v -> {
            listener.onLongClickIconUser();
            return true;
        });
        root.addView(userField.layout);
        // The name box becomes the base class's inputField.
        inputField = userField.editText;

        userList = new LinearLayout(context);
        userList.setOrientation(LinearLayout.VERTICAL);
        userList.setVisibility(View.GONE);
        root.addView(userList);
        // The arrow flips the list open or shut; setMode shows the arrow only in login mode.
        userField.arrowView.setOnClickListener(v -> showUserList(userList.getVisibility() != View.VISIBLE));

        passwordField = new PasswordField(context);
        passwordField.editText.setHint(Localizer.translate("請輸入密碼"));
        passwordField.iconView.setOnLongClickListener(v -> {
            listener.onLongClickIconPsw();
            return true;
        });
        root.addView(passwordField.layout);

        LinearLayout agreement = new LinearLayout(context);
        agreement.setGravity(Gravity.CENTER_VERTICAL);
        agreementBox = new CheckBox(context);
        agreementBox.setText(Localizer.translate("我已閱讀並同意"));
        agreementBox.setChecked(true);
        agreement.addView(agreementBox);
        TextView agreementLink = link(context, "會員規章和隱私協議", agreement);
        // The agreement link reuses the submit callback with the fixed tag 12 plus whatever name
        // and password are typed.
        agreementLink.setOnClickListener(v -> listener.onClickSubmit(this, 12, name(), psw()));
        root.addView(agreement);

        submitButton = button(context, "", root);
        // Because savedAccount is null unless a row was picked, equals fails and the mode is sent;
        // e.g. pick "abc" and submit gives tag 3, but editing to "abcd" gives the mode again.
        submitButton.setOnClickListener(v -> listener.onClickSubmit(this, name().equals(savedAccount) ? 3 : mode, name(), psw()));
        submitButton.setOnLongClickListener(v -> {
            listener.onLongClickSubmit();
            return true;
        });
        regButton = button(context, "", root);
        regButton.setOnClickListener(v -> listener.onClickReg(this));

        LinearLayout links = new LinearLayout(context);
        link(context, "忘記密碼?", links).setOnClickListener(v -> owner.showForgotPassword());
        link(context, "客服", links).setOnClickListener(new LoginManagerViewClickListener(owner));
        root.addView(links);

        otherLogins = new LinearLayout(context);
        // This whole row is visible only in login mode.
        Button guest = button(context, "遊客登入", otherLogins);
        guest.setOnClickListener(v -> listener.onClickTemp(this));
        guest.setOnLongClickListener(v -> {
            listener.onLongClickTemp();
            return true;
        });
        // Because this row is visible only while mode is MODE_LOGIN, these buttons pass MODE_LOGIN
        // whenever they can be tapped.
        button(context, "Facebook", otherLogins).setOnClickListener(v -> listener.onClickFBSubmit(this, mode));
        button(context, "Google", otherLogins).setOnClickListener(v -> listener.onClickGSubmit(this, mode));
        button(context, "VK", otherLogins).setOnClickListener(v -> listener.onClickVKSubmit(this, mode));
        root.addView(otherLogins);

        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        view = scroll;
        // Called last because it touches every view built above; it also clears savedAccount and
        // publishes the mode to LoginManager.
        setMode(MODE_LOGIN);
    }

    private static Button button(Context context, String text, LinearLayout parent) {
        Button button = new Button(context);
        button.setText(Localizer.translate(text));
        parent.addView(button);
        return button;
    }

    private static TextView link(Context context, String text, LinearLayout parent) {
        TextView link = new TextView(context);
        link.setText(Localizer.translate(text));
        link.setTextColor(0xFF1A6FD1);
        link.setPadding(ScreenUtil.dp(8), ScreenUtil.dp(8), ScreenUtil.dp(8), ScreenUtil.dp(8));
        parent.addView(link);
        return link;
    }

    /**
     * Trimmed so that stray spaces still match savedAccount in the submit check; the password
     * below is taken untrimmed.
     */
    private String name() {
        return userField.editText.getText().toString().trim();
    }

    private String psw() {
        return passwordField.editText.getText().toString();
    }

    public boolean isAgreementChecked() {
        return agreementBox.isChecked();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Cleared so that a picked account never turns a submit in the next mode into tag 3.
        savedAccount = null;
        LoginManager.currentMode = mode;
        // E.g. MODE_BIND_REGISTER (8) falls through to PAGE_BIND (2), as does any value not
        // listed.
        LoginManager.loginPage = mode == MODE_REGISTER ? PAGE_REGISTER : mode == MODE_PASSWORD ? PAGE_PASSWORD
                : mode == MODE_LOGIN ? PAGE_LOGIN : PAGE_BIND;
        boolean login = mode == MODE_LOGIN;
        // texts[0] is the title and texts[1] the submit label; both bind modes share one pair.
        String[] texts = mode == MODE_REGISTER ? new String[] {"註冊帳號", "註冊"}
                : mode == MODE_PASSWORD ? new String[] {"找回密碼", "發送郵件"}
                : login ? new String[] {"帳號登入", "登入"} : new String[] {"綁定帳號", "登入並綁定"};
        titleView.setText(Localizer.translate(texts[0]));
        submitButton.setText(Localizer.translate(texts[1]));
        regButton.setText(Localizer.translate(mode == MODE_BIND_LOGIN || mode == MODE_BIND_REGISTER ? "註冊並綁定" : "註冊帳號"));
        backButton.setVisibility(login ? View.GONE : View.VISIBLE);
        // The register button shows in login and bind-register only, and is hidden in register,
        // bind-login and password modes.
        regButton.setVisibility(login || mode == MODE_BIND_REGISTER ? View.VISIBLE : View.GONE);
        // Password mode hides the box, but psw() still reads and sends its text.
        passwordField.layout.setVisibility(mode == MODE_PASSWORD ? View.GONE : View.VISIBLE);
        otherLogins.setVisibility(login ? View.VISIBLE : View.GONE);
        userField.arrowView.setVisibility(login ? View.VISIBLE : View.GONE);
        // Every mode change collapses the saved-account list and resets the arrow icon.
        showUserList(false);
    }

    /** Fills the account of the newest saved user. */
    public void fillLastUser() {
        java.util.ArrayList users = listener.onGetUserList(this);
        // With no saved users the name box is left as it is.
        if (!users.isEmpty()) {
            userField.editText.setText(((UserAccount) users.get(0)).account);
        }
    }

    /** Reloads the saved-account list; with clearPassword the password box is emptied. */
    public void refresh(boolean clearPassword) {
        if (clearPassword) {
            passwordField.editText.setText("");
        }
        // Old rows are removed first, so repeated refreshes never stack duplicates.
        userList.removeAllViews();
        Context context = userList.getContext();
        for (Object o : listener.onGetUserList(this)) {
            final UserAccount user = (UserAccount) o;
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView name = new TextView(context);
            name.setText(user.account);
            // Picking fills the name and clears the password before savedAccount is set, then
            // collapses the list and notifies the listener.
            name.setOnClickListener(v -> {
                userField.editText.setText(user.account);
                passwordField.editText.setText("");
                savedAccount = user.account;
                showUserList(false);
                listener.onClickUser(this, user);
            });
            row.addView(name, new LinearLayout.LayoutParams(0, ScreenUtil.dp(40), 1f));
            button(context, "刪除", row).setOnClickListener(v -> {
                listener.onDeleteUser(this, user);
                // Rebuilds the list after the listener deletes, with false so the typed password
                // survives.
                refresh(false);
            });
            userList.addView(row);
        }
    }

    void showUserList(boolean show) {
        userList.setVisibility(show ? View.VISIBLE : View.GONE);
        // Keeps the arrow icon in step with the list's visibility.
        userField.arrowView.setImageDrawable(show ? userField.expandedIcon : userField.collapsedIcon);
    }
}
