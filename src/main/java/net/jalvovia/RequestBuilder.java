package net.jalvovia;

import java.util.HashMap;
import java.util.Map;

/**
 * A request as the app's interceptors see it: plain fields copied from and back into the HTTP
 * client's own request.
 */
public final class RequestBuilder {

    public enum HttpMethod {
        GET,
        HEAD,
        POST,
        PUT,
        PATCH,
        DELETE
    }

    public String url;

    public HttpMethod method;

    public Map<String, String> headers;

    public Object tags;

    public byte[] body;

    public String mediaType;

    /**
     * Sets the header, replacing a previous value of the same name.
     */
    public void addHeader(String name, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(name, value);
    }
}
