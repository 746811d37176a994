package app.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import com.dordatix.logger.Logger;
import net.jalvovia.HttpResponse;
import net.jalvovia.Interceptor;
import net.jalvovia.RequestBuilder;

/**
 * Logs each request and response with headers and body, leaving out any Authorization header. The
 * response is returned unchanged.
 */
public final class LoggingInterceptor implements Interceptor {
    /**
     * Group 2 is everything after "charset=" up to the end of the header. For example,
     * "text/plain; charset=utf-8" gives "utf-8".
     */
    public static final Pattern charsetPattern = Pattern.compile("(charset=)(.*?)(\\z)");

    @Override
    public HttpResponse intercept(Chain chain) {
        RequestBridge.ChainProxy interceptorChain = (RequestBridge.ChainProxy) chain;
        RequestBuilder requestBuilders = RequestBridge.toRequestData(interceptorChain.chain.request());

        // Timing starts before the request is logged, so the reported duration includes that
        // logging.
        long startTime = System.nanoTime();
        Logger.debug("Sending request %s - body: %s bytes",
                requestBuilders.url,
                requestBuilders.body == null ? "0" : requestBuilders.body.length);

        // Request headers
        Map<String, String> requestHeaders = requestBuilders.headers;
        if (requestHeaders != null) {
            for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                // Header names are compared without case, so "authorization" is skipped as well.
                String headerName = header.getKey();
                // Skip the Authorization header
                if (!headerName.equalsIgnoreCase("Authorization")) {
                    Logger.debug("%s = %s", headerName, header.getValue());
                }
            }
        }

        // Request Body
        byte[] bodyBytes = requestBuilders.body;
        if (bodyBytes != null && bodyBytes.length > 0) {
            Matcher charsetMatcher = null;
            String charSetType = null;
            if (requestHeaders != null) {
                String headerContentType = requestHeaders.get("Content-Type");
                if (headerContentType != null) {
                    charsetMatcher = charsetPattern.matcher(headerContentType);
                    if (charsetMatcher.find()) {
                        charSetType = charsetMatcher.group(2);
                    }
                }
            }
            // A body is logged only when the header declares a charset. Here an unknown charset
            // name throws, and the error is ignored.
            if (charSetType != null) {
                try {
                    Logger.debug("body: %s",
                            new String(bodyBytes, Charset.forName(charSetType)));
                } catch (Exception ignore) {}
            }
        }

        HttpResponse response = interceptorChain.proceed(requestBuilders);
        // Nanoseconds divided by 1e6 give milliseconds: 2,500,000 ns is logged as 2.5ms.
        long requestDuration = System.nanoTime() - startTime;
        byte[] responseBodyBytes = response.body;

        Logger.debug("Received response for %s with code %d in %.1fms\nbody: %s bytes",
                response.request.url,
                response.statusCode,
                requestDuration / 1e6,
                responseBodyBytes != null ? responseBodyBytes.length : "0");

        // Response headers
        Map<String, String> headers = response.headers;
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                String headerName = header.getKey();
                // Skip the Authorization header
                if (!headerName.equalsIgnoreCase("Authorization")) {
                    Logger.debug("%s = %s", headerName, header.getValue());
                }
            }
        }

        // Response Body
        if (responseBodyBytes != null && responseBodyBytes.length > 0) {
            Matcher charsetMatcher = null;
            String charSetType = null;
            if (headers != null) {
                String headerContentType = headers.get("Content-Type");
                if (headerContentType != null) {
                    charsetMatcher = charsetPattern.matcher(headerContentType);
                    if (charsetMatcher.find()) {
                        charSetType = charsetMatcher.group(2);
                    }
                }
                String headerContentEncoding = headers.get("Content-Encoding");
                // Only the local copy used for logging is decompressed. response.body stays as
                // received.
                if (headerContentEncoding != null && headerContentEncoding.contains("gzip")) {
                    // unzip response body
                    try {
                        final ByteArrayInputStream bais = new ByteArrayInputStream(responseBodyBytes);
                        final GZIPInputStream gis = new GZIPInputStream(bais);
                        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        // read returns -1 at end of stream, which ends the loop.
                        while((bytesRead = gis.read(buffer)) > 0) {
                            baos.write(buffer, 0, bytesRead);
                        }
                        responseBodyBytes = baos.toByteArray();
                        baos.close();
                        gis.close();
                        bais.close();
                    } catch (IOException e) {
                        // An unreadable gzip body fails the whole call, not just the log line.
                        throw rethrow(e);
                    }
                }
            }

            // Unlike the request side, charset errors here are logged as errors.
            if (charSetType != null) {
                try {
                    Logger.debug("body: %s",
                            new String(responseBodyBytes, Charset.forName(charSetType)));

                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }

        return response;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception is thrown as it is. The return
        // type only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
