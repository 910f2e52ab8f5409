package com.welvaren.sdk.base.util;

import android.content.Context;

/**
 * Reads a named config of the assets folder as text.
 */
public class ConfigReader {

    public ConfigReader(Context ctx) {
    }

    public String read(Context ctx, String name) {
        // Reads through the common ConfigReader with the ctx of this call.
        return com.welvaren.sdk.util.common.ConfigReader.readConfig(ctx, name);
    }
}
