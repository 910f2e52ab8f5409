package com.welvaren.sdk.base.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a message, shown while a request runs.
 */
public class LoadingDialog {
    private final ProgressDialog dialog;

    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context);
        // The back key and taps outside can't close it; only onDone does.
        dialog.setCancelable(false);
    }

    public void show(String msg) {
        dialog.setMessage(msg);
        dialog.show();
    }

    /** Hides the spinner when the work is done. */
    public void onDone() {
        // Calling it while hidden does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
