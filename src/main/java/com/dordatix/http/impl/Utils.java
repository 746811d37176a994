/*
 * Converts headers between OkHttp's Headers and plain string maps, treating a null input as empty.
 */
package com.dordatix.http.impl;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

final class Utils {

    static Headers toHeaders(final Map<String, String> headers) {
        final Headers.Builder builder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String,String> header : headers.entrySet()) {
                builder.add(header.getKey(), header.getValue());
            }
        }
        return builder.build();
    }


    /**
     * Each name maps to one value, so when a header name repeats, only its last value stays in the
     * map; names keep the case OkHttp gives them.
     */
    static Map<String, String > toMap(final Headers okHeaders) {
        final Map<String, String> headers = new HashMap<>();

        if (okHeaders != null) {
            for (int i = 0, size = okHeaders.size(); i < size; i++) {
                headers.put(okHeaders.name(i), okHeaders.value(i));
            }
        }

        return headers;
    }

}
