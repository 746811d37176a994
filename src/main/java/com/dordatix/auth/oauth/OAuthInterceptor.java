/*
 * Adds a Bearer access token to each outgoing request and retries once when the server rejects
 * that token. Before each attempt it blocks the calling thread until the AuthManager confirms a
 * usable token, refreshing when needed. A 400 or 403 reply is parsed as a generic API envelope,
 * and only the InvalidAccessToken, AccessTokenExpired and AccessTokenMissing codes lead to the
 * retry. The second response is returned whatever it is.
 */
package com.dordatix.auth.oauth;

import com.google.gson.stream.JsonReader;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.GenericResponseMapper;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.auth.AuthException;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.http.HttpInterceptor;
import com.dordatix.http.HttpRequest;
import com.dordatix.http.HttpResponse;
import com.dordatix.logger.Logger;

import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.concurrent.CountDownLatch;

public class OAuthInterceptor implements HttpInterceptor {

    private final AuthManager authManager;

    public OAuthInterceptor(AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public final HttpResponse intercept(Chain chain) throws IOException {

        HttpRequest request = chain.request();

        // add authorization token
        String authorization = "Bearer " + obtainAccessToken();
        request.addHeader("Authorization", authorization);

        HttpResponse response = chain.proceed(request);

        // if token needs refreshing, oauth api returns 403 or 400 http error with error description in body
        if (response.statusCode == HttpURLConnection.HTTP_FORBIDDEN || response.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {

            // read error from body
            GenericResponseMapper<Void> reponseMapper = new GenericResponseMapper<>(VoidMapper.get());
            // The body is decoded as UTF-8 whatever charset the response declares.
            String body = new String(response.body, "UTF-8");
            JsonReader jsonReader = new JsonReader(new StringReader(body));
            GenericResponse<Void> oAuthErrorResponse = reponseMapper.parse(jsonReader);
            RequestError error = oAuthErrorResponse.getError();

            if (error != null) {

                // check if token was refused
                ErrorCode errorCode = error.errorCode();
                if (errorCode.equals(ErrorCode.InvalidAccessToken) || errorCode.equals(ErrorCode.AccessTokenExpired) || errorCode.equals(ErrorCode.AccessTokenMissing)) {
                    // retry
                    HttpRequest newRequest = chain.request();
                    String newAuthorization = "Bearer " + obtainAccessToken();
                    newRequest.addHeader("Authorization", newAuthorization);
                    response = chain.proceed(newRequest);
                }
            } else {
                Logger.warn("http response code %d but application level error is null", response.statusCode);
            }
        }

        return response;
    }
    /**
     * Turns the callback-style refreshTokenIfNeeded into a blocking call. A latch of one is
     * released by either callback, and an error captured in onFailure is rethrown as
     * AuthException. With AuthManagerImpl and a still-valid token, the callback runs before
     * refreshTokenIfNeeded returns, so await returns at once.
     */
    private String obtainAccessToken() throws AuthException {

        CountDownLatch latch = new CountDownLatch(1);

        final RequestError[] errorRef = new RequestError[] { null };
        authManager.refreshTokenIfNeeded(new Listener() {
            @Override
            public void onSuccess() {
                latch.countDown();
            }

            @Override
            public boolean onFailure(RequestError error, boolean viewIsFilled) {
                errorRef[0] = error;
                latch.countDown();
                // Returning true reports the error as handled here, since it is rethrown to the
                // HTTP caller.
                return true;
            }
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            Logger.reporter.report(e);
            Thread.currentThread().interrupt();
            throw new AuthException();
        }

        RequestError error = errorRef[0];
        if (error != null) {
            //an authentication error
            throw new AuthException(error);
        } else {
            //authentication is ok, so it must have an access token
            return authManager.getAccessToken();
        }
    }

}
