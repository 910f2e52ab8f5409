package com.welvaren.sdk.recharge;

import com.welvaren.sdk.util.SdkUtil;
import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.a.d;
import com.welvaren.xutils.d.i;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The callback of a pay request. The game server answers {code, content}: code 0 hands content on
 * to done; another code, an unreadable answer or a failed request goes to failed with the reason.
 */
abstract class PayCallback extends d {

    @Override
    public void onSuccess(i responseInfo) {
        try {
            JSONObject json = new JSONObject((String) responseInfo.a);
            if (json.optInt("code", -1) == 0) {
                done(json.get("content"));
            } else {
                failed(json.optString("content"));
            }
        } catch (JSONException e) {
            failed(e.toString());
        }
    }

    @Override
    public void onFailure(b error, String msg) {
        failed(msg);
    }

    abstract void done(Object content) throws JSONException;

    void failed(String msg) {
        SdkUtil.log(getClass().getSimpleName() + ": " + msg);
    }
}
