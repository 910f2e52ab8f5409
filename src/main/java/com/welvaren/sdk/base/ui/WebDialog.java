package com.welvaren.sdk.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.Localizer;
import com.welvaren.sdk.base.login.LoginResultListener;

/**
 * A web page in a full-screen dialog with a title bar and a close button. A page that finishes a
 * flow redirects to REDIRECT_URI: its query parameters go to the listener's onComplete, or its
 * "error" to onWelvarenException. Closing the dialog tells both listeners that it was cancelled.
 */
public class WebDialog extends Dialog {
    public static final String REDIRECT_URI = "welvaren://success";
    final String url;
    final WelvarenDialogListener listener;
    final LoginResultListener cancelListener;
    public String tag;
    public WebView webView;

    public WebDialog(Context context, String url, WelvarenDialogListener listener,
            LoginResultListener cancelListener) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.url = url;
        this.listener = listener;
        this.cancelListener = cancelListener;
    }

    public void show(String tag, String title) {
        this.tag = tag;
        Context ctx = getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(ctx);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF3A3A3A);
        TextView titleView = new TextView(ctx);
        titleView.setText(title);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the title all the bar width the close button leaves; -2 is
        // wrap_content height.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1f));
        Button close = new Button(ctx);
        close.setText(Localizer.translate("關閉"));
        close.setOnClickListener(v -> cancel());
        bar.addView(close);
        root.addView(bar);
        webView = new WebView(ctx);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
                // Returning false lets the WebView load every other URL itself.
                if (!pageUrl.startsWith(REDIRECT_URI)) {
                    return false;
                }
                Uri uri = Uri.parse(pageUrl);
                Bundle values = new Bundle();
                // A repeated key keeps its first value: success?a=1&a=2 puts "1".
                for (String key : uri.getQueryParameterNames()) {
                    values.putString(key, uri.getQueryParameter(key));
                }
                // dismiss, not cancel, so neither cancel listener hears of a finished flow.
                dismiss();
                // An error key wins over all other parameters; the exception's code is always 0.
                if (listener != null && values.containsKey("error")) {
                    listener.onWelvarenException(new WelvarenException(values.getString("error"), 0));
                } else if (listener != null) {
                    listener.onComplete(values);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error closes the dialog and reports onError only, not onCancel.
                dismiss();
                if (listener != null) {
                    listener.onError(new DialogError(description, errorCode, failingUrl));
                }
            }
        });
        // Width -1, height 0 and weight 1: the page fills all the height under the bar.
        root.addView(webView, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);
        // The close button and the back key both go through cancel(), which runs this.
        setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        // The page starts loading before the dialog shows.
        webView.loadUrl(url);
        show();
    }
}
