/*
 * Stand-in for the Adjust attribution SDK (com.adjust.sdk): only the members the SDK calls. It
 * keeps every tracked event in memory so a test or run can read it.
 */
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    public static final List<AdjustEvent> tracked = new ArrayList<>();
    /**
     * Always true here; Adjust reports false after setEnabled(false).
     */
    public static boolean isEnabled() {
        return true;
    }

    public static void trackEvent(AdjustEvent event) {
        tracked.add(event);
    }
}
