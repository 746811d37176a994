/*
 * Adds an Authorization header to each request passing through the chain, built from the prefix
 * and a token fetched synchronously from the HomeController, and sends it on. If the response is
 * 403 or 400, the body is parsed as an application error. When that error is one of the three
 * access-token errors, the request is rebuilt from the wrapped chain's request, given a token
 * fetched again, and sent one more time. Fetching a token blocks the calling thread on a latch
 * until the controller fires the TokenLatchCallback. Checked IOExceptions, AuthException included,
 * escape intercept unwrapped.
 */
package auth;

import api.error.ApiError;
import api.error.ApiErrorCode;
import app.http.RequestBridge;
import app.json.ObjectAdapter;
import app.melrelix.VoidSerializer;
import app.melrelix.ZoneParser;
import app.melrelix.ZonesHolder;
import app.ui4.HomeController;
import com.dordatix.auth.AuthException;
import com.dordatix.logger.Logger;
import com.google.gson.stream.JsonReader;
import net.jalvovia.HttpResponse;
import net.jalvovia.Interceptor;
import net.jalvovia.RequestBuilder;
import lombok.SneakyThrows;

import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.concurrent.CountDownLatch;

public class AuthInterceptor implements Interceptor {
    private final HomeController authManager;
    private final String headerPrefix;
    /**
     * The trailing space separates the scheme from the token appended after it.
     */
    private static final String BEARER = "Bearer ";

    public AuthInterceptor(HomeController authManager) {
        this(authManager, BEARER);
    }

    /**
     * The prefix is prepended verbatim, so it must carry its own separator.
     */
    public AuthInterceptor(HomeController authManager, String headerPrefix) {
        this.authManager = authManager;
        this.headerPrefix = headerPrefix;
    }

    @Override
    @SneakyThrows
    public HttpResponse intercept(Chain chain) {
        // What @SneakyThrows generates (the build runs no annotation processor): the checked
        // IOException (AuthException included) leaves intercept as it is.
        try {
            return interceptOrThrow(chain);
        } catch (java.io.IOException e) {
            throw AuthInterceptor.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable t) throws E {
        throw (E) t;
    }

    private HttpResponse interceptOrThrow(Chain chain) throws java.io.IOException {
        // The chain must be a RequestBridge.ChainProxy at runtime, or this cast throws
        // ClassCastException.
        RequestBridge.ChainProxy proxy = (RequestBridge.ChainProxy) chain;

        RequestBuilder newRequest = RequestBridge.toRequestData(proxy.chain.request());
        newRequest.addHeader("Authorization", headerPrefix + getAccessTokenSync());
        HttpResponse build = proxy.proceed(newRequest);

        // Only these two statuses are inspected; every other status, 401 included, is returned
        // unchanged.
        if (build.statusCode == HttpURLConnection.HTTP_FORBIDDEN || build.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
            ObjectAdapter<ZonesHolder, ZonesHolder> adapter = new ZoneParser<>(VoidSerializer.instance);
            JsonReader reader = new JsonReader(new StringReader(new String(build.body, "UTF-8")));

            ApiError apiError = adapter.parse(reader).schema;
            if (apiError != null) {

                ApiErrorCode apiErrorCode = apiError.code;
                // The retry below runs at most once; its response is returned whatever its status.
                if (apiErrorCode.equals(ApiErrorCode.InvalidAccessToken) ||
                        apiErrorCode.equals(ApiErrorCode.AccessTokenExpired) ||
                        apiErrorCode.equals(ApiErrorCode.AccessTokenMissing)) {
                    // The request is rebuilt from the chain's request rather than reusing
                    // newRequest, which already carries the first Authorization header.
                    newRequest = RequestBridge.toRequestData(proxy.chain.request());
                    newRequest.addHeader("Authorization", headerPrefix + getAccessTokenSync());
                    build = proxy.proceed(newRequest);
                }
            } else {
                Logger.warn("http response code %d but application level error is null", build.statusCode);
            }
        }
        return build;
    }


    private String getAccessTokenSync() throws AuthException {
        // TokenLatchCallback counts this latch down on both success and error, so one count is
        // enough. If the controller calls back before returning, await below returns at once.
        final CountDownLatch latch = new CountDownLatch(1);
        final ApiError[] errorChecker = new ApiError[1];
        errorChecker[0] = null;
        authManager.onErrorHandler(new TokenLatchCallback(latch, errorChecker));
        try {
            // If the wait is interrupted, the interrupt flag is kept and AuthException is thrown.
            latch.await();
        } catch (InterruptedException e) {
            Logger.exception(e);
            Thread.currentThread().interrupt();
            throw new AuthException();
        }

        // The callback stores an error only on its error path, so a non-null entry means no usable
        // token.
        if (errorChecker[0] != null) {
            throw new AuthException();
        }


        // The token is read only after the latch is released, once the controller has finished any
        // refresh.
        return authManager.currentHome();
    }
}
