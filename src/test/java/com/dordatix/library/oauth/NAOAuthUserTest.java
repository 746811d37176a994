/*
 * Configures WebServiceCtrl by hand for a local CloudServer, with a refresh-token store backed by
 * a one-element array. It then has WebServiceCtrl.getUser() refresh its access token and waits for
 * the answer to message 6. The test checks for code 0, that the user's access token is the one the
 * server issued and still holds, and that the stored refresh token is unchanged. tearDown stops
 * the server and clears the static user, parameters and refreshToken.
 */
package com.dordatix.library.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dordatix.api.AppType;
import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;

import cloud.CloudServer;
import cloud.CloudState;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The legacy web service's user (the installer's and web views' WebServiceCtrl.getUser()) renews its
 * access token from the stored refresh token at the cloud stand-in, and its waiting listeners get the
 * answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NAOAuthUserTest {

    private final CloudServer server = new CloudServer();

    @After
    public void tearDown() {
        server.stop();
        WebServiceCtrl.user = null;
        WebServiceCtrl.parameters = null;
        WebServiceCtrl.refreshToken = null;
    }

    @Test
    public void refreshSendsTheStoredRefreshTokenAndKeepsTheNewAccessToken() throws Exception {
        // Port 0 is passed; every URL below comes from baseUrl(), so they all follow whatever
        // address the server reports.
        server.start(0);
        CloudState.Account account = server.state().createAccount("ana@example.com", "s3cret-pass");
        CloudState.Token token = server.state().issueToken(account, Collections.singletonList("read_station"));
        // The store's value lives in this array so that the anonymous store can change it and the
        // test can read it afterwards.
        final String[] stored = {token.refreshToken};
        WebServiceParameters_t parameters = new WebServiceParameters_t();
        parameters.baseUrl = server.baseUrl();
        parameters.oauthUrl = server.baseUrl() + "/oauth2/token";
        parameters.tokenBaseUrl = server.baseUrl();
        parameters.appKey = "test-secret";
        parameters.appSecret = "test-client";
        parameters.appVersion = "2.7.5.5";
        parameters.appType = AppType.WeatherStation;
        WebServiceCtrl.configure(parameters, new RefreshTokenInterface() {
            @Override public String get() { return stored[0]; }
            @Override public void set(String newRefreshToken) { stored[0] = newRefreshToken; }
            @Override public void reset() { stored[0] = null; }
        }, RuntimeEnvironment.getApplication());
        cloud.TestCloud.rebindLegacy(server);

        NAOAuthUserBase user = WebServiceCtrl.getUser();
        final CountDownLatch answered = new CountDownLatch(1);
        final int[] code = {-1};
        // The listener is added before the refresh starts, so the answer cannot arrive with no one
        // listening.
        user.addListener(6, new JSONWebServiceMsgListener() {
            @Override
            public void onResult(JSONObject response, int ecode) {
                code[0] = ecode;
                answered.countDown();
            }
        });
        user.refreshAccessToken();

        assertTrue(answered.await(20, TimeUnit.SECONDS));
        assertEquals(0, code[0]);
        // the cloud renewed the access token of that refresh token; the user holds the new one
        assertEquals(token.accessToken, user.accessToken);
        assertTrue(server.state().accessTokens.containsKey(user.accessToken));
        // An unchanged store means set was either not called or called with the same refresh
        // token.
        assertEquals(token.refreshToken, stored[0]);
    }
}
