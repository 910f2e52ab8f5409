package com.welvaren.sdk.base.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.ui.ScreenUtil;

/**
 * An input row: an icon, the text box and a drop-down arrow (collapsedIcon, or expandedIcon while
 * its list shows).
 */
public class InputField {
    public LinearLayout layout;
    public ImageView iconView;
    public EditText editText;
    public ImageView arrowView;
    public Drawable expandedIcon;
    public Drawable collapsedIcon;

    public InputField(Context context) {
        ScreenUtil.init(context);
        layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setImageDrawable(DrawableLoader.load("login_icon_user.png"));
        layout.addView(iconView, new LinearLayout.LayoutParams(ScreenUtil.dp(30), ScreenUtil.dp(30)));
        editText = new EditText(context);
        editText.setSingleLine(true);
        layout.addView(editText, new LinearLayout.LayoutParams(0, -2, 1f));
        expandedIcon = DrawableLoader.load("login_arrow_up.png");
        collapsedIcon = DrawableLoader.load("login_arrow_down.png");
        arrowView = new ImageView(context);
        arrowView.setImageDrawable(collapsedIcon);
        layout.addView(arrowView, new LinearLayout.LayoutParams(ScreenUtil.dp(30), ScreenUtil.dp(30)));
    }
}
