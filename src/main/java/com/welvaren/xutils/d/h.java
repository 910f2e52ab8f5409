package com.welvaren.xutils.d;

import org.apache.http.message.BasicHeader;

/**
 * A request header added through RequestParams.addHeader.
 */
public class h extends BasicHeader {
    public h(RequestParams params, String name, String value) {
        super(name, value);
    }
}
