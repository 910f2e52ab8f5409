package com.welvaren.xutils.d;

/**
 * A response: the status code and the body text in a.
 */
public class i {
    public final int statusCode;
    public final Object a;

    public i(int statusCode, Object body) {
        this.statusCode = statusCode;
        this.a = body;
    }

    @Override
    public String toString() {
        return statusCode + " " + a;
    }
}
