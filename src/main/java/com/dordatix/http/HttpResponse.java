package com.dordatix.http;

import java.util.Map;

/** Response to an {@link HttpRequest}, as seen by the {@link HttpInterceptor}s. */
public class HttpResponse {
    public HttpRequest request;
    /** HTTP status code. */
    public int code;
    /** Same value as {@link #code}. */
    public int statusCode;
    public String contentType;
    public byte[] body;
    public Map<String, String> headers;

    public HttpResponse(HttpRequest request, int code, String contentType, byte[] body, Map<String, String> headers) {
        this.request = request;
        this.code = code;
        this.statusCode = code;
        this.contentType = contentType;
        this.body = body;
        this.headers = headers;
    }
}
