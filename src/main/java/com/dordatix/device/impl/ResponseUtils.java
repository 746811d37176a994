/*
 * Turns response bytes into text, using the charset named in the Content-Type header and falling
 * back to UTF-8. Null bytes give an empty string.
 */
package com.dordatix.device.impl;

import java.io.UnsupportedEncodingException;
import java.util.Map;

final class ResponseUtils {

    /**
     * Skips the media type and returns the first "charset" parameter value unquoted, e.g.
     * "text/html; charset=ISO-8859-1" gives "ISO-8859-1". Without one it returns UTF-8.
     */
    private static String extractCharset(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                // A parameter whose value holds another "=" splits into more than two pieces and
                // is skipped. The name must be lowercase "charset" to match.
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1].length() >= 2 && pair[1].startsWith("\"") && pair[1].endsWith("\"")
                            ? pair[1].substring(1, pair[1].length() - 1) : pair[1];
                }
            }
        }
        return "UTF-8";
    }

    public static String decodeBody(byte[] bytes, Map<String, String> headers) {
        if (bytes != null) {
            try {
                return new String(bytes, ResponseUtils.extractCharset(headers));
            } catch (UnsupportedEncodingException e) {
                try {
                    return new String(bytes, "UTF-8");
                } catch (Exception ex) {
                }
            }
        }
        return "";
    }
}
