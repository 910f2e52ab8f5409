package com.welvaren.xutils.d.b.b.a;

import org.apache.http.entity.mime.content.ContentBody;

/**
 * One part of a multipart body.
 */
public interface b extends ContentBody {
}
