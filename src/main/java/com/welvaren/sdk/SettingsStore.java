package com.welvaren.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvaren.net.WelvarenException;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.d.RequestParams;
import com.welvaren.xutils.d.b.HttpMethod;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * The game's settings (the meta-data of its manifest), the network state and plain requests.
 */
public class SettingsStore {

    /**
     * The meta-data value under key as text, or null when it is not set.
     */
    public static String getValue(Context ctx, String key) {
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Sends params in the query (GET) or as a form body (POST) and waits for the body of the answer.
     */
    public static String request(Context ctx, String url, String method, WelvarenParameters params,
            WelvarenParameters headers) throws WelvarenException {
        RequestParams request = new RequestParams();
        for (NameValuePair pair : params.pairs) {
            if ("GET".equals(method)) {
                request.addQueryStringParameter(pair.getName(), pair.getValue());
            } else {
                request.addBodyParameter(pair.getName(), pair.getValue());
            }
        }
        if (headers != null) {
            for (NameValuePair pair : headers.pairs) {
                request.addHeader(pair.getName(), pair.getValue());
            }
        }
        try {
            return (String) new HttpUtils().sendSync(HttpMethod.valueOf(method), url, request).result;
        } catch (com.welvaren.xutils.c.HttpException e) {
            throw new WelvarenException(e.getMessage(), e.code);
        }
    }

    public static boolean isNetworkAvailable(Context ctx, boolean wifiOnly) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected()
                && (!wifiOnly || info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static String encodeUrl(WelvarenParameters params) {
        return URLEncodedUtils.format(params.pairs, "UTF-8");
    }
}
