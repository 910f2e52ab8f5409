/*
 * Stand-in for the VK sign-in SDK (com.vk.sdk): the result of a sign-in.
 */
package com.vk.sdk;

public interface VKCallback<T> {
    void onResult(T result);

    void onError(VKError error);
}
