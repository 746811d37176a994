/*
 * Implements HttpClient on OkHttp. Each request method turns its URL, headers and body into an
 * OkHttp Request and passes it to sendRequest. sendRequest enqueues the call and sends I/O
 * failures and statuses of 400 or more to onFailure, and all other responses to onSuccess.
 * HttpBuilder wraps an OkHttpClient.Builder preset with 12-second timeouts and a logging
 * interceptor. Its build() adds the trust manager, TLS versions and cipher suites chosen by
 * Android SDK level, and an optional user agent, and it turns redirect following off. toBuilder
 * reopens a client's OkHttp builder so a new client can start from the same settings.
 */
package com.dordatix.http.impl;

import android.os.Build;

import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.http.HttpInterceptor;
import com.dordatix.logger.Logger;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

public class HttpClientImpl implements HttpClient {

    /**
     * Seconds, applied to each of connect, read and write.
     */
    private final static int HTTP_TIMEOUT = 12;

    public static HttpClient.Builder builder() {
        return new HttpBuilder();
    }

    /**
     * Used when the headers carry no Content-Type.
     */
    private final MediaType mediaTypeDefault = MediaType.parse("application/octet-stream");
    private final OkHttpClient okHttpClient;

    protected HttpClientImpl(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    @Override
    public void getData(String url, Map<String, String> headers, HttpClientListener listener) {
        Request request = new Request.Builder().url(url).method("GET", (RequestBody) null).headers(Utils.toHeaders(headers)).build();
        sendRequest(request, listener);
    }

    @Override
    public void postForm(String url, Map<String, String> headers, Map<String, String> form, HttpClientListener listener) {
        Request request = new Request.Builder().url(url).method("POST", createForm(form)).headers(Utils.toHeaders(headers)).build();
        sendRequest(request, listener);
    }

    @Override
    public void postData(String url, Map<String, String> headers, byte[] body, HttpClientListener listener) {
        MediaType mediaType = mediaTypeDefault;
        // If the header value is not a valid media type, MediaType.parse returns null and the body
        // goes out without a media type.
        if (headers != null && headers.containsKey("Content-Type")) {
            mediaType = MediaType.parse(headers.get("Content-Type"));
        }
        Request.Builder builder = new Request.Builder().url(url).headers(Utils.toHeaders(headers));
        // With a null body no method is set, so the OkHttp builder's default GET is sent.
        if (body != null) {
            builder.method("POST", RequestBody.create(mediaType, body));
        }

        Request request = builder.build();
        sendRequest(request, listener);
    }

    @Override
    public void postData(Object tag, String url, Map<String, String> headers, byte[] body, HttpClientListener listener) {
        MediaType mediaType = mediaTypeDefault;
        if (headers != null && headers.containsKey("Content-Type")) {
            mediaType = MediaType.parse(headers.get("Content-Type"));
        }
        // The tag is stored under the Object.class key because cancelAllRequestWithTag reads it
        // back with tag(Object.class).
        Request.Builder builder = new Request.Builder().url(url).tag(Object.class, tag).headers(Utils.toHeaders(headers));
        if (body != null) {
            builder.method("POST", RequestBody.create(mediaType, body));
        }

        Request request = builder.build();
        sendRequest(request, listener);
    }

    @Override
    public void postDataAndUploadFile(String url,
                                      String filename,
                                      String contentType,
                                      byte[] data,
                                      Map<String, String> form,
                                      Map<String, String> headers,
                                      HttpClientListener listener) {

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        MediaType formType = MultipartBody.FORM;
        if (formType == null) {
            throw new NullPointerException("type == null");
        }
        if (!formType.type().equals("multipart")) {
            throw new IllegalArgumentException("multipart != ".concat(String.valueOf(formType)));
        }
        multipartBuilder.setType(formType);
        // The file part uses the filename argument as its form field name and the fixed string
        // "wait" as its part filename.
        multipartBuilder = multipartBuilder.addPart(MultipartBody.Part.createFormData(filename, "wait", RequestBody.create(MediaType.parse(contentType), data)));
        if (form != null) {
            // Each form entry becomes a text part after the file part, in the map's iteration
            // order.
            for (Map.Entry<String, String> entry : form.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                multipartBuilder.addPart(MultipartBody.Part.createFormData(key, value));
            }
        }

        Request.Builder builder = new Request.Builder().url(url).headers(Utils.toHeaders(headers));
        if (multipartBuilder.build().parts().isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        Request request = builder.method("POST", multipartBuilder.build()).build();
        sendRequest(request, listener);
    }

    @Override
    public void cancelAllRequestWithTag(Object tag) {
        // Queued calls are cancelled before running ones, and tags are compared with equals. A
        // null tag cancels nothing.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag(Object.class))) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag(Object.class))) {
                call.cancel();
            }
        }
    }

    /**
     * OkHttp invokes these callbacks on its own dispatcher threads, not on the caller's thread. A
     * transport failure reports status 0, an empty header map, a null body and the exception.
     */
    private void sendRequest(Request request, final HttpClientListener listener) {
        Call okHttpCall = okHttpClient.newCall(request);
        okHttpCall.enqueue(new Callback() {

            @Override
            public final void onFailure(Call call, IOException ex) {
                final int statusCode = 0;
                listener.onFailure(statusCode, new HashMap<String, String>(), null, ex, false);
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                int statusCode = response.code();
                // Redirects are not followed, so a 3xx response such as 302 counts as success
                // here. Only 400 and above reach onFailure.
                if (isErrorCode(statusCode)) {
                    listener.onFailure(
                            statusCode,
                            Utils.toMap(response.headers()),
                            response.body() != null ? response.body().bytes() : null,
                            null,
                            false);
                } else {
                    listener.onSuccess(
                            statusCode,
                            Utils.toMap(response.headers()),
                            response.body() != null ? response.body().bytes() : EMPTY_BODY
                    );
                }
            }
        });
    }

    /**
     * A null form gives an empty form body. A null key or value throws NullPointerException before
     * any request is sent.
     */
    private RequestBody createForm(Map<String, String> form) {
        FormBody.Builder builder = new FormBody.Builder();
        if (form != null) {
            for (Map.Entry<String, String> entry : form.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key == null) {
                    throw new NullPointerException("name == null");
                }
                if (value == null) {
                    throw new NullPointerException("value == null");
                }
                builder.add(key, value);
            }
        }
        return builder.build();
    }

    private boolean isErrorCode(int statusCode) {
        return statusCode >= 400;
    }

    /**
     * One zero-length array shared by every success callback that has no body.
     */
    private final static byte[] EMPTY_BODY = new byte[0];

    @Override
    public Builder toBuilder() {
        // The reopened builder keeps this client's interceptors, timeouts and connection specs.
        // The wrapper's own fields start unset, so build() recomputes connection specs without the
        // legacy spec unless setLegacyTls(true) is called again.
        Builder builder = new HttpBuilder(okHttpClient.newBuilder());
        return builder;
    }

    static class HttpBuilder implements HttpClient.Builder {

        /**
         * Used below LOLLIPOP, together with TLS 1.0 or 1.1 where those are enabled.
         */
        private final static CipherSuite[] legacyCipherSuites = {
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,

                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384,

                CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA
        };

        /**
         * Used from LOLLIPOP on, together with TLS 1.2 and 1.3.
         */
        private final static CipherSuite[] modernCipherSuites = {
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
        };

        private boolean legacyTlsEnabled;
        private String userAgent;
        private X509TrustManager trustManager;
        /**
         * Package-visible so HttpAuthDigestBuilder can build from it directly.
         */
        final OkHttpClient.Builder okHttpBuilder;

        HttpBuilder() {
            okHttpBuilder = new OkHttpClient.Builder();
            // Logging goes in first. addInterceptor inserts at index 0, so interceptors added
            // later run earlier: adding A then B gives the order B, A, logging.
            okHttpBuilder.addInterceptor(new RequestInterceptor(new LogInterceptor()));
            okHttpBuilder.connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS);
            okHttpBuilder.readTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS);
            okHttpBuilder.writeTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS);
            setLegacyTls(false);
        }

        /**
         * Used by toBuilder; none of the presets from the no-argument constructor are applied.
         */
        HttpBuilder(OkHttpClient.Builder builder) {
            okHttpBuilder = builder;
        }

        @Override
        public Builder addInterceptor(HttpInterceptor interceptor) {
            okHttpBuilder.interceptors().add(0, new RequestInterceptor(interceptor));
            return this;
        }

        @Override
        public Builder setLegacyTls(boolean value) {
            legacyTlsEnabled = value;
            return this;
        }

        @Override
        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        @Override
        public Builder setTrustManager(X509TrustManager trustManager) {
            this.trustManager = trustManager;
            return this;
        }

        @Override
        public HttpClient build() {
            // On failure the error is logged and the client is built with the default socket
            // factory.
            if (trustManager != null) {
                try {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                    okHttpBuilder.sslSocketFactory(sslSocketFactory, trustManager);
                } catch (KeyManagementException | NoSuchAlgorithmException e) {
                    Logger.instance.error(e);
                }
            }

            List<ConnectionSpec> specs = new ArrayList<>();
            // The COMPATIBLE_TLS spec is added to the list alongside the SDK-specific spec below.
            if (legacyTlsEnabled) {
                ConnectionSpec legacyConnectionSpecs = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                        .build();
                specs.add(legacyConnectionSpecs);
            }

            ConnectionSpec.Builder spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
            // Below JELLY_BEAN: TLS 1.0 to 1.2 with the legacy suites.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                spec.tlsVersions(TlsVersion.TLS_1_0, TlsVersion.TLS_1_1, TlsVersion.TLS_1_2);
                spec.cipherSuites(legacyCipherSuites);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                spec.cipherSuites(legacyCipherSuites);
                try {
                    okHttpBuilder.sslSocketFactory(
                            trustManager != null ? new TLSSocketFactory(trustManager) : new TLSSocketFactory(),
                            trustManager);
                    spec.tlsVersions(TlsVersion.TLS_1_1, TlsVersion.TLS_1_2);
                } catch (Exception e) {
                    Logger.instance.error(e);
                    spec.tlsVersions(TlsVersion.TLS_1_0, TlsVersion.TLS_1_1, TlsVersion.TLS_1_2);
                }
            } else {
                spec.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3);
                spec.cipherSuites(modernCipherSuites);
            }
            specs.add(spec.build());
            okHttpBuilder.connectionSpecs(specs);

            if (userAgent != null) {
                // Goes through addInterceptor, so it runs ahead of the others. Each call to
                // build() adds one more.
                addInterceptor(new UserAgentInterceptor(userAgent));
            }
            // 3xx responses reach the listener as they are, and no Location header is followed.
            okHttpBuilder.followRedirects(false);
            okHttpBuilder.followSslRedirects(false);

            OkHttpClient okHttpClient = this.okHttpBuilder.build();
            HttpClientImpl httpClient = new HttpClientImpl(okHttpClient);
            return httpClient;
        }
    }
}
