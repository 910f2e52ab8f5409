package com.welvaren.xutils.d.b.b.a;

import org.apache.http.entity.mime.content.StringBody;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * A text part of a multipart body, in UTF-8.
 */
@SuppressWarnings("deprecation")
public class e extends StringBody implements b {
    public e(String text) throws UnsupportedEncodingException {
        super(text, StandardCharsets.UTF_8);
    }
}
