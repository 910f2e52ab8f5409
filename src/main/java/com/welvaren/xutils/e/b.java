package com.welvaren.xutils.e;

/**
 * The priority of a request.
 */
public enum b {
    UI_TOP, UI_NORMAL, UI_LOW, DEFAULT, BG_TOP, BG_NORMAL, BG_LOW
}
