package com.welvaren.sdk.util.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a named config shipped in the assets folder as text; null when it cannot be read.
 */
public class ConfigReader {

    public static String readConfig(Context ctx, String name) {
        try (InputStream in = ctx.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The loop stops at the end of the stream, when read returns -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Decoded only once all the bytes are in, so no character is split across buffers.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Logs the failure, and the caller gets null, not an exception.
            Logger.error("读取配置失败：" + name + "," + e);
            return null;
        }
    }
}
