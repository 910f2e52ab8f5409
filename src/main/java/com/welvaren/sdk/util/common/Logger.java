/*
 * Writes the SDK's lines to Android's log at info, error or debug level; each level also has a
 * form without a tag, which uses TAG.
 */
package com.welvaren.sdk.util.common;

import android.util.Log;

/**
 * The SDK's log, over android.util.Log; calls without a tag use "WelvarenSDK".
 */
public class Logger {
    private static final String TAG = "WelvarenSDK";

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so a line is still written.
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
