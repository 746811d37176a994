/*
 * Turns raw HTTP response bytes into text and joins items with a separator. decodeBody asks
 * findCharset for a charset name taken from the Content-Type entry of a header map, and uses UTF-8
 * when none is given or the named one fails.
 */
package com.dordatix.auth.oauth;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

final class ResponseUtils {

    /**
     * Skips the media type and scans the ';'-separated parameters, so "text/html;
     * charset="ISO-8859-1"" gives ISO-8859-1 with the quotes stripped. Both the map key and the
     * word charset must match in case, and a parameter without exactly one '=' is ignored.
     */
    private static String findCharset(final Map<String, String> res) {
        final String ct = res.get("Content-Type");
        if (ct != null) {
            final String[] parts = ct.split(";");
            for (int i = 1; i < parts.length; i++) {
                final String[] values = parts[i].trim().split("=");
                if (values.length == 2 && values[0].equals("charset")) {
                    return values[1].length() >= 2 && values[1].startsWith("\"") && values[1].endsWith("\"")
                            ? values[1].substring(1, values[1].length() - 1) : values[1];
                }
            }
        }
        return "UTF-8";
    }

    /**
     * responseHeaders must be non-null, because findCharset reads it directly and the resulting
     * NullPointerException is not caught below.
     */
    public static String decodeBody(final byte[] data, final Map<String, String> responseHeaders) {
        if (data == null) {
            return "";
        }

        String body;
        try {
            body = new String(data, findCharset(responseHeaders));
        } catch (final UnsupportedEncodingException | IllegalArgumentException e) {
            // The announced charset can't be used, so try again with UTF-8.
            try {
                body = new String(data, "UTF-8");
            } catch (final Exception e2) {
                return "";
            }
        }

        return body;
    }

    /**
     * Joins elements of {@code parts} by using {@code separator} as the
     * separator.
     * @return the concatenated parts as a string, never returns null
     */
    public static String join(final CharSequence separator, final Iterable parts)
    {
        final StringBuilder out = new StringBuilder();
        final Iterator iterator = parts.iterator();
        if( iterator.hasNext() )
        {
            // Elements go through StringBuilder.append(Object), so a null element shows as "null",
            // and an empty iterable yields an empty string.
            out.append(iterator.next());
            while( iterator.hasNext() )
            {
                out.append(separator);
                out.append(iterator.next());
            }
        }
        return out.toString();
    }
}
