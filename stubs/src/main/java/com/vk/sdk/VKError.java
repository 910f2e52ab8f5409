/*
 * Stand-in for the VK sign-in SDK (com.vk.sdk): why a sign-in stopped.
 */
package com.vk.sdk;

public class VKError {
    public static final int VK_CANCELED = -102;
    public final int errorCode;

    public VKError(int errorCode) {
        this.errorCode = errorCode;
    }
}
