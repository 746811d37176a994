package com.dordatix.base.request.utils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Utility class to handle responses.
 */
public final class ResponseUtils {

    private ResponseUtils() {

    }

    /**
     * Decode charset from content-type header.
     * @param headers Response headers.
     * @return Charset or utf8 if not specified.
     */
    public static String getCharset(Map<String, String> headers) {
        // Used when the header is missing or names no charset.
        String charset = "UTF-8";
        // Map.get is an exact, case-sensitive lookup, so only the key "Content-Type" is found.
        String contentType = headers.get("Content-Type");
        if(contentType != null) {
            String[] values = contentType.split(";");
            // Index 0 is the media type and parameters follow. Example: "application/json;
            // charset=ISO-8859-1" gives ISO-8859-1.
            for (int i = 1; i < values.length; i++) {
                String[] parts = values[i].trim().split("=");
                if (parts.length == 2 && parts[0].equals("charset")) {
                    charset = parts[1].length() >= 2 && parts[1].startsWith("\"") && parts[1].endsWith("\"")
                            ? parts[1].substring(1, parts[1].length() - 1) : parts[1];
                    break;
                }
            }
        }
        return charset;
    }

    /**
     * Decode request response to string.
     * @param response Response as byte array.
     * @param headers Response headers.
     * @return Decoded string.
     */
    public static String getStringResponse(byte[] response, Map<String, String> headers) {
        String stringResponse;
        // A null body decodes to an empty string.
        if (response == null) {
            stringResponse = "";
        } else {
            try {
                stringResponse = new String(response, getCharset(headers));
            } catch (UnsupportedEncodingException e) {
                // Fall back to UTF-8 on unknown charset.
                try {
                    stringResponse = new String(response, "UTF-8");
                } catch (Exception utf8Error) {
                    // Returns an empty string if even UTF-8 decoding fails.
                    return "";
                }
            }
        }
        return stringResponse;
    }
}
