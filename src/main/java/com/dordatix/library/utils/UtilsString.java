package com.dordatix.library.utils;

public class UtilsString {
    /**
     * @param text to truncate
     * @return truncate to 20 chars otherwise return the full text. If null, return an empty string.
     */
    public static String truncate(CharSequence text) {
        // Keeps the first 20 characters and appends one dot, so a 25-character text becomes 21
        // characters.
        if (text != null && text.length() > 20) {
            return text.toString().substring(0, 20) + ".";
        } else if (text != null) {
            return text.toString();
        }
        return "";
    }

    /**
     * The UTF-8 text of these bytes (an SSID as the station sends it); null for null.
     */
    public static String fromBytes(byte[] bytes) {
        return bytes == null ? null : new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
}
