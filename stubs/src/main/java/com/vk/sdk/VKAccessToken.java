/*
 * Stand-in for the VK sign-in SDK (com.vk.sdk): the token of a signed-in account.
 */
package com.vk.sdk;

public class VKAccessToken {
    public final String accessToken;

    public VKAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
