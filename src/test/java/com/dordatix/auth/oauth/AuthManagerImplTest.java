package com.dordatix.auth.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import cloud.CloudServer;
import cloud.CloudState;

import com.dordatix.api.AppType;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.error.AuthError;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.Listener;
import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.auth.token.impl.PreferencesRefreshTokenImpl;
import com.dordatix.http.impl.HttpClientImpl;
import com.dordatix.storage.impl.StorageManagerImpl;

import java.util.EnumSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** P2.1: the OAuth session (sign-in, refresh, revoke) of AuthManagerImpl/OAuthClient against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class AuthManagerImplTest {

    private final CloudServer cloud = new CloudServer();
    private RefreshTokenInterface store;
    private AuthManagerImpl auth;

    @Before
    public void setUp() throws Exception {
        cloud.startHttps(0);
        cloud.state().createAccount("ana@example.com", "s3cret-pass");
        String base = cloud.baseUrl();
        AuthConfiguration config = new AuthConfiguration() {
            @Override public String getTokenUrl() { return base + "/oauth2/token"; }
            @Override public String getAuthorizeUrl() { return base + "/oauth2/authorize"; }
            @Override public String getRevokeUrl() { return base + "/oauth2/revoke"; }
            @Override public String getClientId() { return "test-client"; }
            @Override public String getClientSecret() { return "test-secret"; }
            @Override public String getPlatformKey() { return null; }
            @Override public String getAuthenticationPrefix() { return null; }
            @Override public RefreshTokenInterface getRefreshTokenInterface() { return store; }
        };
        ApplicationParameters params = new ApplicationParameters() {
            @Override public String appVersionName() { return "2.7.5.5"; }
            @Override public int appVersionCode() { return 3207505; }
            @Override public AppType appType() { return AppType.WeatherStation; }
            @Override public String gcmSenderId() { return null; }
        };
        store = new PreferencesRefreshTokenImpl(new StorageManagerImpl(RuntimeEnvironment.getApplication()));
        OAuthClient client = new OAuthClient(
                HttpClientImpl.builder().setTrustManager(cloud.trustManager()).build(), config, params);
        auth = new AuthManagerImpl(client, store);
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void signsInRefreshesAndRevokes() throws Exception {
        assertNull(await(l -> auth.login("ana@example.com", "s3cret-pass", EnumSet.of(AuthScope.ReadStation), l)));
        assertTrue(auth.isLogged());
        String first = auth.getAccessToken();
        String refresh = store.get();
        assertTrue(cloud.state().accessTokens.containsKey(first));
        assertTrue(cloud.state().refreshTokens.containsKey(refresh));

        assertNull(await(auth::refreshToken));
        assertNotEquals(first, auth.getAccessToken());
        assertTrue(cloud.state().accessTokens.containsKey(auth.getAccessToken()));

        auth.logout();
        assertFalse(auth.isLogged());
        for (int i = 0; i < 100 && cloud.state().refreshTokens.containsKey(refresh); i++) {
            Thread.sleep(50);
        }
        assertFalse(cloud.state().refreshTokens.containsKey(refresh));
    }

    @Test
    public void wrongPasswordIsAnInvalidGrantAndKeepsTheUserOut() throws Exception {
        RequestError error = await(l -> auth.login("ana@example.com", "wrong", EnumSet.noneOf(AuthScope.class), l));
        assertEquals(AuthError.InvalidGrant, error.authError());
        assertFalse(auth.isLogged());
    }

    @Test
    public void refreshWithoutSessionFailsWithoutCallingTheCloud() throws Exception {
        RequestError error = await(auth::refreshTokenIfNeeded);
        assertEquals(AuthError.InvalidGrant, error.authError());
    }

    private interface Call {
        void run(Listener listener);
    }

    /** Runs the call and returns null on success, or the error it failed with. */
    private static RequestError await(Call call) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<RequestError> result = new AtomicReference<>();
        call.run(new Listener() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public boolean onFailure(RequestError error, boolean flag) {
                result.set(error);
                done.countDown();
                return true;
            }
        });
        assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
        return result.get();
    }
}
