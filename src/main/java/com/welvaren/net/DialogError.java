package com.welvaren.net;

/**
 * A web page of a dialog that failed to load: its description, error code and URL.
 */
public class DialogError extends Exception {

    public DialogError(String message, int errorCode, String failingUrl) {
        super(message + " (" + errorCode + ") " + failingUrl);
    }
}
