/*
 * Stores every value as a string in a private `SharedPreferences` file named by the caller. It is
 * the only layer that touches the preferences; `PreferenceReader` and `PreferenceWriter` convert
 * types around it. A null context or empty filename or key makes a read return null and a write do
 * nothing.
 */
package com.welvaren.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvaren.sdk.util.common.StringUtils;

public class PreferenceStore {

    static String readPref(Context ctx, String filename, String key) {
        String result = null;
        if (ctx != null && !StringUtils.isEmpty(filename)
                && !StringUtils.isEmpty(key)) {
            SharedPreferences sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
            // Returns null when the key is absent, which the readers turn into their default.
            result = sp.getString(key, null);
        }
        return result;
    }

    static void writePref(Context ctx, String filename, String key, String value) {
        if (ctx != null && !StringUtils.isEmpty(filename)
                && !StringUtils.isEmpty(key) && value != null) {
            SharedPreferences sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            // `apply` updates the in-memory copy at once, so a read in the same process right
            // after sees the new value.
            editor.apply();//apply异步的，不阻塞主线程
        }
    }
}
