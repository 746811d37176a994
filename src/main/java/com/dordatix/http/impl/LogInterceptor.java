/*
 * Times the call and gathers, for the outgoing request and then the response, the URL, body
 * length, headers other than Authorization, and the body text decoded with the charset named in
 * Content-Type. The request is passed on unchanged and the response is returned as received.
 */
package com.dordatix.http.impl;

import com.dordatix.http.HttpInterceptor;
import com.dordatix.http.HttpRequest;
import com.dordatix.http.HttpResponse;
import com.dordatix.logger.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogInterceptor implements HttpInterceptor {

    /**
     * Captures everything after the first "charset=" up to the end of the string. "text/plain;
     * charset=UTF-8" gives "UTF-8", but a quoted value keeps its quotes and any later parameters
     * stay attached.
     */
    private final static Pattern CHARSET_PATTERN =
            Pattern.compile("(charset=)(.*?)(\\z)");

    /**
     * Returns null when there are no headers, no Content-Type, or no charset in it.
     */
    private static String extractCharset(Map<String, String> headers) {
        if (headers == null) {
            return null;
        }
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            Matcher matcher = CHARSET_PATTERN.matcher(contentType);
            if (matcher.find()) {
                return matcher.group(2);
            }
        }
        return null;
    }

    @Override
    public final HttpResponse intercept(Chain chain) throws IOException {
        HttpRequest request = chain.request();
        long startTime = System.nanoTime();

        byte[] data = request.body;
        // The body length is given as "0" when the body is null.
        Object[] outboundArgs = {request.url, data == null ? "0" : data.length};
        Map<String, String> headers = request.headers;
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                // The match is case-sensitive, so only the exact name "Authorization" is skipped.
                if (!key.equals("Authorization")) {
                    Object[] headerArgs = {key, entry.getValue()};
                }
            }
        }
        if (data != null && data.length > 0) {
            String charset = extractCharset(headers);
            // The body is decoded only when a charset is named. An unknown name makes
            // Charset.forName throw, and that is ignored here.
            if (charset != null) {
                try {
                    Object[] bodyArgs = {new String(data, Charset.forName(charset))};
                } catch (Exception e) {
                }
            }
        }

        HttpResponse response = chain.proceed(request);

        long endTime = System.nanoTime();
        data = response.body;
        Object[] inboundArgs = {
                response.request.url,
                response.statusCode,
                (endTime - startTime) / 1e6,
                data == null ? "0" : data.length};
        headers = response.headers;
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                if (!key.equals("Authorization")) {
                    Object[] headerArgs = {key, entry.getValue()};
                }
            }
        }
        if (data != null && data.length > 0) {
            // A decoding failure on the response side is logged, while on the request side it is
            // dropped.
            String charset = extractCharset(response.headers);
            if (charset != null) {
                try {
                    Object[] bodyArgs = {new String(data, Charset.forName(charset))};
                } catch (Exception e) {
                    Logger.instance.error(e);
                }
            }
        }

        return response;
    }
}
