package com.welvaren.sdk.base.login;

import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.xutils.d.RequestParams;

/**
 * Adds the parameters every request to the game server carries.
 */
public class CommonParams {

    public void addCommonParams(WelvarenParameters params) {
        params.add("sdkVersion", WelvarenSDK.SDK_VERSION);
        params.add("package", LoginManager.context == null ? "" : LoginManager.context.getPackageName());
        params.add("region", WelvarenSDK.mRegion);
    }

    public void addCommonParams(RequestParams params) {
        WelvarenParameters common = new WelvarenParameters();
        addCommonParams(common);
        for (org.apache.http.NameValuePair pair : common.pairs) {
            params.addQueryStringParameter(pair.getName(), pair.getValue());
        }
    }
}
