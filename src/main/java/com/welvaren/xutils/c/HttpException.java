package com.welvaren.xutils.c;

/**
 * A failed HTTP request: the status code (0 when no response came) and the reason.
 */
public class HttpException extends Exception {
    /**
     * Zero when no response came, so it is never an HTTP status.
     */
    public final int code;

    public HttpException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    @Override
    public String toString() {
        // The code comes first, so a log tells a missing response (0) from a real status.
        return "HttpException(" + code + "): " + getMessage();
    }
}
