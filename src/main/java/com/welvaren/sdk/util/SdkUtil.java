/*
 * Static shortcuts for the SDK: emptiness checks go to StringUtil and debug logging to Logger.log.
 */
package com.welvaren.sdk.util;

import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.util.common.Logger;

public class SdkUtil {

    public static boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    public static void log(String msg) {
        Logger.log(msg);
    }
}
