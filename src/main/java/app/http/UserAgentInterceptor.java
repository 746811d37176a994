/*
 * Adds a User-Agent header to requests that lack one, then passes the request on through the
 * chain.
 */
package app.http;

import java.util.Map;

import net.jalvovia.HttpResponse;
import net.jalvovia.Interceptor;
import net.jalvovia.RequestBuilder;

public final class UserAgentInterceptor implements Interceptor {
    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public HttpResponse intercept(Chain chain) {
        // Casts to RequestBridge.ChainProxy and turns the wrapped request into a builder so its
        // header map can be checked and extended.
        RequestBridge.ChainProxy interceptorChain = (RequestBridge.ChainProxy) chain;
        RequestBuilder requestBuilders = RequestBridge.toRequestData(interceptorChain.chain.request());

        Map<String, String> headers = requestBuilders.headers;
        // A null header map counts as having no User-Agent; a header the caller already set is
        // kept.
        if (headers == null || !headers.containsKey("User-Agent")) {
            requestBuilders.addHeader("User-Agent", userAgent);
        }

        return interceptorChain.proceed(requestBuilders);
    }
}
