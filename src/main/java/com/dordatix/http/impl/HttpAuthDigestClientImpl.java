/*
 * HttpClientImpl subclass made by HttpAuthDigestBuilder. The builder turns off redirect following
 * and builds the OkHttp client, and each client gets its own HttpAuthDigestProvider.
 */
package com.dordatix.http.impl;

import com.dordatix.http.HttpAuthDigestClient;
import com.dordatix.http.HttpClient;

import okhttp3.OkHttpClient;

public final class HttpAuthDigestClientImpl extends HttpClientImpl implements HttpAuthDigestClient {

    public static HttpAuthDigestBuilder newBuilder() {
        return new HttpAuthDigestBuilder();
    }

    private HttpAuthDigestProvider provider;

    private HttpAuthDigestClientImpl(OkHttpClient okHttpClient) {
        super(okHttpClient);
        this.provider = new HttpAuthDigestProvider();
    }

    public static class HttpAuthDigestBuilder extends HttpClientImpl.HttpBuilder {

        /**
         * Delegates, so code that holds only an HttpClient.Builder still gets a digest client.
         */
        @Override
        public final HttpClient build() {
            return buildDigestClient();
        }

        public final HttpAuthDigestClient buildDigestClient() {
            // okHttpBuilder is built directly here, so the trust manager, connection specs and
            // user agent that HttpBuilder.build applies are not applied.
            okHttpBuilder.followRedirects(false);
            okHttpBuilder.followSslRedirects(false);

            OkHttpClient client = this.okHttpBuilder.build();
            return new HttpAuthDigestClientImpl(client);
        }
    }
}
