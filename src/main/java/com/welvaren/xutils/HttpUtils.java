/*
 * Sends HTTP requests. send hands the request to a shared thread pool, where sendSync adds the
 * query parameters to the URL, opens an HttpURLConnection with this instance's timeout, sets the
 * headers, writes a POST body and reads the answer. sendSync throws HttpException for a non-2xx
 * status or an I/O failure. send catches either outcome and posts onSuccess or onFailure to the
 * main looper, so callbacks may touch views.
 */
package com.welvaren.xutils;

import android.os.Handler;
import android.os.Looper;

import com.welvaren.xutils.d.RequestParams;
import com.welvaren.xutils.d.ResponseInfo;
import com.welvaren.xutils.d.a.RequestCallBack;
import com.welvaren.xutils.d.b.HttpMethod;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The HTTP client: each request runs on a worker thread over HttpURLConnection and its callback is
 * called on the main thread.
 */
public class HttpUtils {
    /**
     * A single pool shared by every instance; a cached pool starts a new thread when none is idle
     * and reuses idle ones.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private final int timeout;

    public HttpUtils() {
        this(15000);
    }

    /** timeout: connect and read timeout in milliseconds. */
    public HttpUtils(int timeout) {
        this.timeout = timeout;
    }

    public void send(final HttpMethod method, final String url, final RequestParams params, final RequestCallBack callback) {
        // The handler is bound to the main looper, not to the caller's thread, so send works from
        // any thread.
        final Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            try {
                final ResponseInfo response = sendSync(method, url, params);
                main.post(() -> callback.onSuccess(response));
            } catch (final com.welvaren.xutils.c.HttpException e) {
                main.post(() -> callback.onFailure(e, e.getMessage()));
            }
        });
    }

    /**
     * Sends the request and waits for the answer; a status outside 2xx, or no answer, throws.
     */
    public ResponseInfo sendSync(HttpMethod method, String url, RequestParams params) throws com.welvaren.xutils.c.HttpException {
        HttpURLConnection conn = null;
        try {
            List query = params == null ? null : params.getQueryStringParams();
            if (query != null && !query.isEmpty()) {
                url += (url.contains("?") ? "&" : "?")
                        + URLEncodedUtils.format((List<NameValuePair>) query, params.getCharset());
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            // The enum constant's name is the HTTP verb, such as "POST".
            conn.setRequestMethod(method.name());
            if (params != null && params.getHeaders() != null) {
                for (Object header : params.getHeaders()) {
                    conn.addRequestProperty(((Header) header).getName(), ((Header) header).getValue());
                }
            }
            HttpEntity entity = params == null ? null : params.getEntity();
            // Only POST sends a body; an entity given with another method is ignored.
            if (method == HttpMethod.POST && entity != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
                try (OutputStream out = conn.getOutputStream()) {
                    entity.writeTo(out);
                }
            }
            int status = conn.getResponseCode();
            // For a status of 400 or more, getInputStream would throw, so the error stream is read
            // to keep the server's message; it may be null, which read turns into "".
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String body = read(in);
            // Any status outside 200 to 299, 3xx included, fails with the body as the message, or
            // with the status line's message when the body is empty.
            if (status < 200 || status >= 300) {
                throw new com.welvaren.xutils.c.HttpException(status, body == null || body.isEmpty() ? conn.getResponseMessage() : body);
            }
            return new ResponseInfo(status, body);
        } catch (IOException e) {
            // Timeouts and unreachable hosts end here as status 0.
            throw new com.welvaren.xutils.c.HttpException(0, e.toString());
        } finally {
            // Runs on success and on either exception, so the connection is released in every
            // case.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = stream.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Decoded as UTF-8 whatever charset the server names.
            return out.toString("UTF-8");
        }
    }
}
