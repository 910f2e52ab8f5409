package com.welvaren.net;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Request parameters in the order they were added.
 */
public class WelvarenParameters {
    public final List<NameValuePair> pairs = new ArrayList<>();

    public void add(String key, String value) {
        pairs.add(new BasicNameValuePair(key, value));
    }
}
