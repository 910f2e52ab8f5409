package com.welvaren.sdk.base.login;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.ui.ScreenUtil;

/**
 * A password row: a lock icon and a hidden-text box.
 */
public class PasswordField {
    public LinearLayout layout;
    public ImageView iconView;
    public EditText editText;

    public PasswordField(Context context) {
        ScreenUtil.init(context);
        layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setImageDrawable(DrawableLoader.load("login_icon_psw.png"));
        layout.addView(iconView, new LinearLayout.LayoutParams(ScreenUtil.dp(30), ScreenUtil.dp(30)));
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(editText, new LinearLayout.LayoutParams(0, -2, 1f));
    }
}
