package com.welvaren.xutils.d.a;

import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.i;

/**
 * The callback of an HTTP request, called on the main thread.
 */
public abstract class d {
    public abstract void onSuccess(i responseInfo);

    public abstract void onFailure(b error, String msg);
}
