/*
 * Reads typed values from the string-only preferences kept by `PreferenceStore`, returning the
 * caller's default when the file, key or value is missing. Booleans are stored as text, so
 * `readBoolean` interprets "true" or "1" as true.
 */
package com.welvaren.sdk.storage;

import android.content.Context;

public class PreferenceReader {

    /**
     * Returns the stored string, or `defaultValue` when nothing is stored or the key holds a
     * non-string value.
     */
    public static String readString(Context ctx, String filename,
                                    String key, String defaultValue) {
        String result = defaultValue;
        try {
            String tmp = PreferenceStore.readPref(ctx, filename, key);
            if (tmp != null) {
                result = tmp;
            }
        } catch (ClassCastException e) {
            // ignore
        }
        return result;
    }

    public static boolean readBoolean(Context ctx, String filename,
                                      String key, boolean defaultValue) {
        // With no stored value the default is kept; any stored text other than "true" or "1", such
        // as "false" or "yes", reads as false.
        boolean result = defaultValue;
        try {
            String tmp = PreferenceStore.readPref(ctx, filename, key);
            if (tmp != null) {
                if ("true".equals(tmp) || "1".equals(tmp)) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } catch (ClassCastException e) {
            // ignore
        }
        return result;
    }


}
