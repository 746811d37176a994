/*
 * Decodes HTTP response bodies: charset looks for a charset parameter in a Content-Type header,
 * and bodyToString decodes the bytes with it, using UTF-8 when none is found.
 */
package com.dordatix.utils.http;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/** Helpers for HTTP responses. */
public final class HttpUtils {

    private HttpUtils() {}

    /** Charset named in the Content-Type header ("...; charset=ISO-8859-1"), UTF-8 by default. */
    public static Charset charset(Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Header names match case-insensitively. A Content-Type without a charset does not
                // end the search, so the first one that carries a charset decides.
                if (header.getKey() != null && header.getKey().equalsIgnoreCase("Content-Type") && header.getValue() != null) {
                    String value = header.getValue();
                    int index = value.toLowerCase(Locale.ROOT).indexOf("charset=");
                    if (index >= 0) {
                        // For example, 'text/html; charset="ISO-8859-1"; x=1' yields ISO-8859-1:
                        // the text after charset= is cut at the next ';', trimmed and stripped of
                        // quotes.
                        String name = value.substring(index + "charset=".length()).split(";")[0].trim().replace("\"", "");
                        try {
                            return Charset.forName(name);
                        } catch (RuntimeException e) {
                            return StandardCharsets.UTF_8;
                        }
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    /** The body as text in the charset of the response; a null body gives "". */
    public static String bodyToString(byte[] body, Map<String, String> headers) {
        if (body == null) {
            return "";
        }
        return new String(body, charset(headers));
    }

    public static String bodyAsString(byte[] body, Map<String, String> headers) {
        return bodyToString(body, headers);
    }
}
