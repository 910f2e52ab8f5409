/*
 * Public write side of the preference storage. Booleans become "true" or "false" via
 * `String.valueOf`, which `PreferenceReader.readBoolean` reads back.
 */
package com.welvaren.sdk.storage;

import android.content.Context;

import com.welvaren.sdk.util.common.StringUtils;

public class PreferenceWriter {

    public static void saveString(Context ctx,String fileName, String key, String value) {
        save(ctx,fileName, key, value);
    }

    public static void saveBoolean(Context ctx,String fileName, String key, boolean value) {
        save(ctx,fileName, key, String.valueOf(value));
    }

    /**
     * `synchronized` on the class serializes all writes. Invalid arguments and any exception from
     * the store are dropped silently, so callers never see a failed write.
     */
    private synchronized static void save(Context ctx,String fileName, String key, String value) {
        if (ctx == null || StringUtils.isEmpty(fileName)
                || StringUtils.isEmpty(key) || value == null) {
            return;
        }

        try {
            PreferenceStore.writePref(ctx,fileName, key, value);
        } catch (Exception e) {

        }
    }
}
