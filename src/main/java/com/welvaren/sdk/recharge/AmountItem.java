package com.welvaren.sdk.recharge;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.ui.ScreenUtil;

/**
 * A quick-amount button, itemWidthDp by itemHeightDp, labelled with its amount. A tap puts the
 * amount in the amount box of the screen it is on (the bean box or the form's box) and confirms
 * it like the keyboard's done key, so the box's own action converts it to goods; the box's
 * watcher highlights the button.
 */
public class AmountItem implements View.OnClickListener {
    public final Button button;
    private final AccountStore store;
    private final String amountText;

    public AmountItem(AccountStore store, Context ctx, String amountText) {
        this.store = store;
        this.amountText = amountText;
        button = new Button(ctx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dp(store.itemWidthDp),
                ScreenUtil.dp(store.itemHeightDp));
        params.rightMargin = ScreenUtil.dp(5.0F);
        button.setLayoutParams(params);
        button.setText(amountText);
        button.setTextColor(-12888163);
        // A missing asset leaves the button without a background, since load then returns null.
        button.setBackgroundDrawable(DrawableLoader.load("btnNoSelect.png"));
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EditText bean = store.amountEdit;
        // The bean box is used only when it exists and sits in this button's window; otherwise the
        // form's amount box is.
        EditText box = bean != null && bean.getRootView() == button.getRootView() ? bean : store.amountInput;
        box.setText(amountText);
        // setText alone only fires the watcher; this done action is what runs the box's action
        // listener and converts.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
}
