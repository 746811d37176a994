package net.charset;

import java.util.Map;

/**
 * The charset of a response body, from the charset parameter of its Content-Type header (the rule
 * app.common.CommonUtils.parseCharset also follows); UTF-8 when the header names none.
 */
public final class ResponseCharset {

    private ResponseCharset() {
    }

    public static String fromHeaders(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            // Index 0 is the media type: "text/html; charset=ISO-8859-1" gives "ISO-8859-1".
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1].length() >= 2 && pair[1].startsWith("\"") && pair[1].endsWith("\"")
                            ? pair[1].substring(1, pair[1].length() - 1) : pair[1];
                }
            }
        }
        return "UTF-8";
    }
}
