package com.welvaren.sdk.base.login;

import android.view.View;
import android.widget.EditText;

/**
 * A page of the login dialog: its view (whose tag is the page) and the input that takes the focus
 * when it shows.
 */
public class LoginViewBase {
    public View view;
    public EditText inputField;
}
