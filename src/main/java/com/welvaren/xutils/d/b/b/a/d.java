package com.welvaren.xutils.d.b.b.a;

import org.apache.http.entity.mime.content.FileBody;

import java.io.File;

/**
 * A file part of a multipart body.
 */
public class d extends FileBody implements b {
    public d(File file) {
        super(file);
    }
}
