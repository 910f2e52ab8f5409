package com.welvaren.xutils.d.b;

/**
 * The HTTP method of a request.
 */
public enum c_2 {
    GET, POST
}
