package com.welvaren.sdk.util.display;

import android.content.Context;
import android.content.res.Configuration;

public class DisplayUtil {

    /** True on large and extra-large screens (tablets), which get the roomier layouts. */
    public static boolean isLargeLayout(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The size constants rise from small to xlarge, so >= LARGE takes both large and xlarge.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
