/*
 * Checks how RequestParams collects query parameters, headers and body parameters, and which
 * entity it builds from them: none without body parameters, a URL-encoded form for plain values,
 * and multipart form data once a file is added. The body helper writes an entity out as UTF-8 text
 * for the asserts.
 */
package com.welvaren.xutils.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.junit.Test;

public class RequestParamsTest {

    static String body(HttpEntity entity) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        entity.writeTo(out);
        return out.toString("UTF-8");
    }

    @Test
    public void queryParametersAddKeepsRepeatsAndSetReplacesTheFirst() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("a", "1");
        params.addQueryStringParameter("b", "2");
        params.addQueryStringParameter("a", "3");
        // Expected to drop only the first a=1 and append a=4, so the list reads [b=2, a=3, a=4].
        params.setQueryStringParameter("a", "4");
        List<NameValuePair> query = params.getQueryStringParams();
        assertEquals("[b=2, a=3, a=4]", query.toString());
        params.addHeader("Cookie", "sid=9");
        Header header = (Header) params.getHeaders().get(0);
        assertEquals("Cookie: sid=9", header.getName() + ": " + header.getValue());
        // Query parameters and headers alone produce no entity.
        assertNull(params.getEntity());
    }

    @Test
    public void bodyParametersAreFormEncoded() throws Exception {
        RequestParams params = new RequestParams();
        params.addBodyParameter("name", "a b");
        params.addBodyParameter("name", "中");
        HttpEntity entity = params.getEntity();
        // The space becomes + and 中 becomes its UTF-8 bytes E4 B8 AD, percent-escaped; the
        // repeated name stays as two pairs.
        assertEquals("name=a+b&name=%E4%B8%AD", body(entity));
        assertTrue(entity.getContentType().getValue().startsWith("application/x-www-form-urlencoded"));
    }

    @Test
    public void aFileMakesTheBodyMultipartWithTheParametersAsParts() throws Exception {
        File file = File.createTempFile("avatar", ".txt");
        Files.write(file.toPath(), "PIXELS".getBytes("UTF-8"));
        RequestParams params = new RequestParams();
        params.addBodyParameter("nick", "玩家");
        params.addBodyParameter("avatar", file);
        HttpEntity entity = params.getEntity();
        String text = body(entity);
        assertTrue(entity.getContentType().getValue().startsWith("multipart/form-data; boundary="));
        // A plain value gets its own part: its headers, a blank line, then the raw text 玩家 with no
        // escaping.
        assertTrue(text.contains("name=\"nick\"") && text.contains("\r\n\r\n玩家\r\n"));
        assertTrue(text.contains("name=\"avatar\"; filename=\"" + file.getName() + "\""));
        assertTrue(text.contains("PIXELS"));
    }
}
