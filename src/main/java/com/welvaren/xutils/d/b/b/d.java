package com.welvaren.xutils.d.b.b;

/**
 * How multipart headers are written; the names are those of httpmime's HttpMultipartMode.
 */
public enum d {
    STRICT, BROWSER_COMPATIBLE, RFC6532
}
