package com.welvaren.xutils.e;

/**
 * The priority of a request.
 */
public enum Priority {
    /**
     * Reordering these constants changes ordinal() and compareTo() for each of them.
     */
    UI_TOP, UI_NORMAL, UI_LOW, DEFAULT, BG_TOP, BG_NORMAL, BG_LOW
}
