package com.welvaren.xutils.d;

/**
 * A response: the status code and the body text in result.
 */
public class ResponseInfo {
    public final int statusCode;
    /**
     * Held as Object, so callers cast the body to the type they expect.
     */
    public final Object result;

    public ResponseInfo(int statusCode, Object body) {
        this.statusCode = statusCode;
        this.result = body;
    }

    @Override
    public String toString() {
        return statusCode + " " + result;
    }
}
