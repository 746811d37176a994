/*
 * Converts between a string map and OkHttp Headers in both directions, treating null input as
 * empty.
 */
package app.http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public final class HeadersConverter {
    public static Headers toHeaders(Map<String, String> map) {
        Headers.Builder headerBuilder = new Headers.Builder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }

        return headerBuilder.build();
    }

    public static HashMap<String, String> toMap(Headers headers) {
        HashMap headerMap = new HashMap();
        if (headers != null) {
            for (int i = 0, size = headers.size(); i < size; i++) {
                // Headers may repeat a name, and put keeps only the last value seen for each name.
                headerMap.put(headers.name(i), headers.value(i));
            }
        }
        return headerMap;
    }
}
