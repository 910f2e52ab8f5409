package com.welvaren.sdk.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.welvaren.sdk.Localizer;

/**
 * Messages to the user: a toast, or a dialog that waits for "確定".
 */
public class MessageUtil {

    /**
     * show is always a toast.
     */
    public static void show(Context ctx, String msg) {
        showToast(ctx, msg);
    }

    public static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showDialog(Context ctx, String msg) {
        // The button has no listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(ctx).setMessage(msg)
                .setPositiveButton(Localizer.translate("確定"), null).show();
    }
}
