/*
 * Reads a login reply body into a numeric code and a text content, which the callbacks then read
 * straight from the fields.
 */
package com.welvaren.sdk.base.login;

import org.json.JSONException;
import org.json.JSONObject;

import com.welvaren.sdk.util.common.Logger;
import com.welvaren.sdk.base.util.StringUtil;

class DataRequest {
   final LoginManager loginManager;
int code;
String content;
    DataRequest(LoginManager loginManager,String result) {
        this.loginManager=loginManager;
        // These defaults stay when the body is null or empty, is not JSON, or has neither code
        // key.
        code = -1;
        content = null;
        if(StringUtil.isNullOrEmpty(result)) {
            Logger.log(LoginManager.TAG, "get empty data...");
        }else {
            // Each "[]" in the body becomes "{}" before parsing, so an empty array anywhere is
            // read as an empty object.
            result = result.replace("[]", "{}");
            JSONObject json = null;
            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(json == null) {
                Logger.log(LoginManager.TAG, "not json... " + result);
            }else {
                try {
                    // The "code" form is checked before the "error_code" form. Content comes from
                    // "content", else "result", else stays null. In the error form, a missing
                    // "error" throws after the code is set, so the code is kept with null content.
                    if(json.has("code")) {
                        code = json.getInt("code");
                        if(json.has("content")) {
                            content = json.getString("content");
                        }else if(json.has("result")) {
                            content = json.getString("result");
                        }
                    }else if(json.has("error_code")) {
                        code = json.getInt("error_code");
                        content = json.getString("error");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
