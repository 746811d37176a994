/*
 * Turns a String-to-String map into a URL-encoded query string of key=value pairs joined by &, for
 * requests to the API.
 */
package com.dordatix.library.oauth;

import com.dordatix.library.utils.log.Log;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Generic class for requests to the API.
 */
public abstract class HttpUrlConnectionService {
    /**
     * Build the query string (url part).
     *
     * @param parameters contains the parameters
     * @return the query string
     */
    public static String buildQuery(final HashMap<String, String> parameters) {
        final StringBuilder query = new StringBuilder();
        // An empty map yields an empty string; a null map throws on size().
        if (parameters.size() > 0) {
            boolean isFirst = true;
            // HashMap iteration order is not fixed, so the parameter order in the result can
            // differ between maps holding the same entries.
            for (final Map.Entry<String, String> pair : parameters.entrySet()) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    query.append("&");
                }

                // An entry with a null value adds no key=value text.
                if (pair.getValue() == null) {
                    new StringBuilder(" pair.key:").
                            append(pair.getKey()).
                            append(" is empty!!! skip parameter ... ");
                } else {
                    try {
                        // Keys and values are form-encoded as UTF-8, so "a b" becomes "a+b" and an
                        // & or = inside them is escaped.
                        query.append(URLEncoder.encode(pair.getKey(), "UTF-8"));
                        query.append("=");
                        query.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                    } catch (final Exception e) {
                        Log.a(e);
                    }
                }
            }
        }
        return query.toString();
    }
}
