/*
 * Mutable holder for one request: URL, method, headers, body, content type and a caller-chosen
 * tag, all as public fields.
 */
package com.dordatix.http;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    public enum HttpMethod {
        GET,
        HEAD,
        POST,
        DELETE,
        PUT,
        PATCH
    }

    public String url;
    public HttpMethod method;
    public byte[] body;
    public String contentType;
    public Map<String, String> headers;
    public Object tag;

    public HttpRequest(String url, HttpMethod method, Map<String, String> headers, Object tag, byte[] body, String contentType) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.tag = tag;
        this.body = body;
        this.contentType = contentType;
    }

    /**
     * Creates a HashMap on first use when headers is null. Putting a key that is already present
     * replaces its value.
     */
    public final void addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        headers.put(key, value);
    }
}
