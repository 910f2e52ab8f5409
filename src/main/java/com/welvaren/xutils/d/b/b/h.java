package com.welvaren.xutils.d.b.b;

import com.welvaren.xutils.d.b.b.a.b;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

import java.nio.charset.Charset;

/**
 * A multipart/form-data body, written by httpmime.
 */
@SuppressWarnings("deprecation")
public class h extends MultipartEntity {
    public h(d mode, String boundary, Charset charset) {
        super(HttpMultipartMode.valueOf(mode.name()), boundary, charset);
    }

    public void a(String name, b body) {
        addPart(name, body);
    }
}
