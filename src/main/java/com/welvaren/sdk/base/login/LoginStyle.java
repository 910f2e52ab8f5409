package com.welvaren.sdk.base.login;

/**
 * Style values shared by the SDK's screens.
 */
public class LoginStyle {
    /** Height in dp of the title bar above the content. */
    public static int topOffset = 63;
    /** Border of input boxes and buttons. */
    public static int borderColor = 0xFF3AA89D;
}
