package com.welvaren.sdk.base.login;

import android.content.Context;

import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.storage.PreferenceReader;
import com.welvaren.sdk.storage.PreferenceWriter;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.c.HttpException;
import com.welvaren.xutils.d.RequestParams;
import com.welvaren.xutils.d.a.RequestCallBack;
import com.welvaren.xutils.d.b.HttpMethod;
import com.welvaren.xutils.d.ResponseInfo;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Guest ("temp") login: the device's guest id, made on its first guest login and kept in the
 * preferences, names its guest account on the server.
 */
public class TempUserManager {
    private static final String FILE = "welvaren_temp";
    private static final String GUEST_ID = "guest_id";

    public interface OnTempUserLoginListener {
        void onLoginFail(String msg, int errorCode);

        void onLoginSuccess(JSONObject json);
    }

    private final Context context;
    private final OnTempUserLoginListener listener;

    public TempUserManager(Context context, OnTempUserLoginListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Forgets the guest id, so the next guest login makes a new guest account. */
    public void clearTempUser() {
        PreferenceWriter.saveString(context, FILE, GUEST_ID, "");
    }

    public void login() {
        // An empty id counts as none, which is what clearTempUser leaves, so a new UUID is made
        // and stored.
        String guestId = PreferenceReader.readString(context, FILE, GUEST_ID, "");
        if (guestId.isEmpty()) {
            guestId = UUID.randomUUID().toString();
            // The id is stored before the request, so a login after a failed one sends the same
            // guest id.
            PreferenceWriter.saveString(context, FILE, GUEST_ID, guestId);
        }
        RequestParams params = new RequestParams();
        LoginManager.requestHelper.addCommonParams(params);
        params.addBodyParameter("guest_id", guestId);
        new HttpUtils().send(HttpMethod.POST, ServerConfig.apiUrl + "user/guest/login", params, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                DataRequest data = new DataRequest(LoginManager.getInstance(),
                        (String) responseInfo.result);
                // A zero code whose content is not JSON falls through to onLoginFail with that
                // content and code 0.
                try {
                    if (data.code == 0) {
                        listener.onLoginSuccess(new JSONObject(data.content));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.onLoginFail(data.content, data.code);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Transport failure: no message, only the HttpException's code.
                listener.onLoginFail(null, error.code);
            }
        });
    }
}
