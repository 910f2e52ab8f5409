package com.welvaren.xutils.f;

import android.util.Log;

/**
 * The HTTP client's error log.
 */
public class LogUtils {
    public static void e(String msg, Throwable tr) {
        // String.valueOf makes a null msg the text "null"; the tag is fixed.
        Log.e("xUtils", String.valueOf(msg), tr);
    }
}
