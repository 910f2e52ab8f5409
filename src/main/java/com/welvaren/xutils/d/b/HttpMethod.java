package com.welvaren.xutils.d.b;

/**
 * The HTTP method of a request.
 */
public enum HttpMethod {
    /**
     * Only these two verbs can be expressed for a request.
     */
    GET, POST
}
