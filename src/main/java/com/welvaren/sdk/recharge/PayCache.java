package com.welvaren.sdk.recharge;

import android.content.Context;

import com.welvaren.sdk.storage.PreferenceReader;
import com.welvaren.sdk.storage.PreferenceWriter;

/**
 * What the recharge screen remembers between visits (the last amounts and pay way), kept in the
 * app's preferences.
 */
public class PayCache {
    /**
     * One preferences file holds every key, so renaming it forgets everything saved.
     */
    private static final String FILE = "welvaren_pay_cache";

    /** The remembered value, or null. */
    public static String get(Context context, String key) {
        // Null when nothing has been saved under that key.
        return PreferenceReader.readString(context, FILE, key, null);
    }

    public static void put(Context context, String key, String value) {
        PreferenceWriter.saveString(context, FILE, key, value);
    }
}
