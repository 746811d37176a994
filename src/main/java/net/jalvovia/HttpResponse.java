/*
 * Snapshot of a finished HTTP exchange: the request that produced it, the status code and message,
 * the raw body bytes, and the response headers.
 */
package net.jalvovia;

import java.util.HashMap;
import java.util.Map;

/**
 * Http response
 */
public final class HttpResponse {

    public final RequestBuilder request;

    public final int statusCode;

    public final String message;

    public final byte[] body;

    public final Map<String, String> headers;

    public HttpResponse(RequestBuilder request, int statusCode, String message, byte[] body, HashMap headers) {
        this.request = request;
        this.statusCode = statusCode;
        this.message = message;
        this.body = body;
        // The map is stored as given, not copied, so later changes to the passed HashMap show
        // through headers.
        this.headers = headers;
    }

}
