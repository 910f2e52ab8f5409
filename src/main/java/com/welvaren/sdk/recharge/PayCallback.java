package com.welvaren.sdk.recharge;

import com.welvaren.sdk.util.SdkUtil;
import com.welvaren.xutils.c.HttpException;
import com.welvaren.xutils.d.a.RequestCallBack;
import com.welvaren.xutils.d.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The callback of a pay request. The game server answers {code, content}: code 0 hands content on
 * to done; another code, an unreadable answer or a failed request goes to failed with the reason.
 */
abstract class PayCallback extends RequestCallBack {

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        try {
            JSONObject json = new JSONObject((String) responseInfo.result);
            // A missing or non-numeric code counts as -1, so only an explicit 0 succeeds.
            if (json.optInt("code", -1) == 0) {
                done(json.get("content"));
            } else {
                // The content is the error text, and missing content gives an empty message.
                failed(json.optString("content"));
            }
        } catch (JSONException e) {
            // Also reached when done throws while reading content.
            failed(e.toString());
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        failed(msg);
    }

    abstract void done(Object content) throws JSONException;

    void failed(String msg) {
        SdkUtil.log(getClass().getSimpleName() + ": " + msg);
    }
}
