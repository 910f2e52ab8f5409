package com.welvaren.sdk.base.model;

/**
 * A saved or logged-in account.
 */
public class UserAccount {
    public String suid;
    /** "0" for a user the server already knew. */
    public String isNewUser;
}
