package com.welvaren.xutils.d.a;

import com.welvaren.xutils.c.HttpException;
import com.welvaren.xutils.d.ResponseInfo;

/**
 * The callback of an HTTP request, called on the main thread.
 */
public abstract class RequestCallBack {
    public abstract void onSuccess(ResponseInfo responseInfo);

    /**
     * Gets the failure and a message to show; error.code is 0 when no response came.
     */
    public abstract void onFailure(HttpException error, String msg);
}
