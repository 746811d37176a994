/*
 * Describes an HTTP client whose calls take a URL and headers and report their outcome through an
 * HttpClientListener instead of a return value. Builder sets interceptors, TLS mode, user agent
 * and trust manager before build. toBuilder starts a Builder from an existing client. The tagged
 * postData overload pairs with cancelAllRequestWithTag, which finds calls by that tag.
 */
package com.dordatix.http;

import java.util.Map;

import javax.net.ssl.X509TrustManager;

public interface HttpClient {

    interface Builder {
        Builder addInterceptor(HttpInterceptor interceptor);
        Builder setLegacyTls(boolean enabled);
        Builder setUserAgent(String userAgent);
        Builder setTrustManager(X509TrustManager trustManager);

        HttpClient build();
    }

    Builder toBuilder();

    void getData(String url, Map<String, String> headers, HttpClientListener listener);
    void postForm(String url, Map<String, String> headers, Map<String, String> form, HttpClientListener listener);
    void postData(String url, Map<String, String> headers, byte[] body, HttpClientListener listener);
    void postData(Object tag, String url, Map<String, String> headers, byte[] body, HttpClientListener listener);
    /**
     * Sends the bytes as a file part together with one text part for each form entry.
     */
    void postDataAndUploadFile(String url,
                               String filename,
                               String contentType,
                               byte[] body,
                               Map<String, String> form,
                               Map<String, String> headers,
                               HttpClientListener listener);
    /**
     * Cancels all queued or running calls whose tag equals {@code tag}.
     */
    void cancelAllRequestWithTag(Object tag);
}
