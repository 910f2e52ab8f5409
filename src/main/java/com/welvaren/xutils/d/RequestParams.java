/*
 * Collects headers, query-string pairs, form fields and files for one HTTP request, and builds the
 * request body on demand. getEntity picks the body in a fixed order: an explicit body entity
 * first, then a multipart body when any file was added (string fields become text parts), and
 * otherwise a URL-encoded form from the string fields. Query parameters and headers are kept as
 * lists for the caller to read back. Every collection is created lazily, so getters return null
 * until something is added.
 */
package com.welvaren.xutils.d;

import com.welvaren.xutils.e.Priority;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {
    public RequestParams(){}

    private Priority priority;
    /**
     * Keyed by parameter name, so adding a second file under the same name replaces the first.
     */
    private HashMap fileParams;
    private List queryStringParams;
    public Priority getPriority() {
        return priority;
    }

    /**
     * Used for the text parts, the multipart body and the form encoding; it defaults to UTF-8.
     */
    private String charset = "UTF-8";

    public void addBodyParameter(String param, File file) {
        if (fileParams == null) {
            fileParams = new HashMap();
        }
        // The File is wrapped straight away; whether it exists is not checked here.
        fileParams.put(param, new FileBody(file));
    }

    private HttpEntity bodyEntity;
    private List headers;

    public void addHeader(String header, String value) {
        if (headers == null) {
            headers = new ArrayList();
        }
        // Repeated header names are kept, each as its own entry.
        headers.add(new BasicHeader(header, value));
    }

    public String getCharset() {
        return charset;
    }

    public void addQueryStringParameter(String name, String value) {
        if (queryStringParams == null) {
            queryStringParams = new ArrayList();
        }
        queryStringParams.add(new BasicNameValuePair(name, value));
    }

    public HttpEntity getEntity() {
        HttpEntity result = null;
        // An explicit body entity takes priority, and the other parameters are then left out of
        // the body.
        if (bodyEntity != null) {
            result = bodyEntity;
        } else if (fileParams != null && !fileParams.isEmpty()) {
            // STRICT mode with a null boundary, which leaves the boundary for the HTTP library to
            // generate.
            MultipartEntity multipartEntity = new MultipartEntity(
                    HttpMultipartMode.STRICT, null, Charset.forName(charset));
            // add string params
            if (bodyParams != null && !bodyParams.isEmpty()) {
                for (Object param : bodyParams) {
                    try {
                        multipartEntity.addPart(((NameValuePair) param).getName(),
                                new StringBody(((NameValuePair) param).getValue(), Charset.forName(charset)));
                    } catch (UnsupportedEncodingException e) {
                        com.welvaren.xutils.f.LogUtils.e(e.getMessage(), e);
                    }
                }
            }
            // add file params
            for (Map.Entry entry : (Set<Map.Entry>) fileParams.entrySet()) {
                multipartEntity.addPart((String) entry.getKey(), (ContentBody) entry.getValue());
            }
            result = multipartEntity;
        } else if (bodyParams != null && !bodyParams.isEmpty()) {
            result = new UrlEncodedFormEntity(bodyParams, Charset.forName(charset));
        }
        return result;
    }

    /**
     * A list, not a map, so repeated keys are all sent, in the order they were added.
     */
    private List bodyParams;
    public void addBodyParameter(String key, String value) {
        if (bodyParams == null) {
            bodyParams = new ArrayList();
        }
        bodyParams.add(new BasicNameValuePair(key, value));
    }

    public List getQueryStringParams() {
        return queryStringParams;
    }

    /**
     * Unlike addQueryStringParameter, this first removes the first existing pair with the same
     * name, then appends the new pair at the end. For example, [a=1, b=2, a=3] followed by setting
     * a=9 gives [b=2, a=3, a=9].
     */
    public void setQueryStringParameter(String name, String value) {
        if (this.queryStringParams == null) {
            this.queryStringParams = new ArrayList();
        }
        if (this.queryStringParams.size() == 0) {
            this.queryStringParams.add(new BasicNameValuePair(name, value));
        } else {
            // replace the first parameter with the same name
            Iterator iterator = this.queryStringParams.iterator();
            while (iterator.hasNext()) {
                NameValuePair nameValuePair = (NameValuePair) iterator.next();
                // Null entries and pairs with a null name are skipped rather than matched.
                if (nameValuePair == null) {
                    continue;
                }
                String key = nameValuePair.getName();
                if (key != null && key.equals(name)) {
                    iterator.remove();
                    break;
                }
            }
            this.queryStringParams.add(new BasicNameValuePair(name, value));
        }
    }
    public List getHeaders() {
        return headers;
    }
}
