/*
 * Stand-in for Facebook Login (com.facebook): the result of a sign-in.
 */
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    /**
     * Facebook's interface also declares onError, which this stub lacks.
     */
    void onCancel();
}
