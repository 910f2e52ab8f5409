package com.welvaren.sdk.base.login.limit;

/**
 * The limit a login ran into.
 */
public class LoginLimitInfo {
}
