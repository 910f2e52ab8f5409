/*
 * Emptiness checks for strings, where both null and "" count as empty.
 */
package com.welvaren.sdk.util.common;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
