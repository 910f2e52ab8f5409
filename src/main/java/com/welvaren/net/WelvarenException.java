package com.welvaren.net;

/**
 * A request the server refused, with its HTTP status (0 when no answer came).
 */
public class WelvarenException extends Exception {
    private final int statusCode;

    public WelvarenException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
