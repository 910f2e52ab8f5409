package com.welvaren.sdk.base.util;

import android.text.TextUtils;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Same test as isEmpty: true for null and for a zero-length string.
     */
    public static boolean isNullOrEmpty(String str) {
        return isEmpty(str);
    }
}
