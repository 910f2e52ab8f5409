package com.welvaren.xutils.d.b.a;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

import java.util.List;

/**
 * Body parameters sent as application/x-www-form-urlencoded.
 */
public class a_2 extends StringEntity {
    public a_2(List<? extends NameValuePair> params, String charset) {
        super(URLEncodedUtils.format(params, charset),
                ContentType.create(URLEncodedUtils.CONTENT_TYPE, charset));
    }
}
