package com.welvaren.sdk.base.ui;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the SDK's images from the assets folder; ScreenUtil.init gives the context.
 */
public class DrawableLoader {

    public static Drawable load(String name) {
        // Needs ScreenUtil.init first; a missing asset gives null, and the stream is always
        // closed.
        try (InputStream in = ScreenUtil.context.getAssets().open(name)) {
            return Drawable.createFromStream(in, name);
        } catch (IOException e) {
            return null;
        }
    }

    public static Drawable loadBackground(String name) {
        return load(name);
    }
}
