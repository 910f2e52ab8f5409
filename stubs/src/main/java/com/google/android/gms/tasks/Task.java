/*
 * Stand-in for Play services Tasks (com.google.android.gms.tasks): a task that is already complete,
 * so listeners are told at once.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {
    private final boolean successful;
    private final T result;

    public Task(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        // Returns even when unsuccessful; Play services throws for a failed task.
        return result;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
