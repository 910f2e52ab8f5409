/*
 * Stand-in for Play services Tasks (com.google.android.gms.tasks), which is not served here.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
