/*
 * Signs in against a local HTTPS cloud server through a real AuthRequester and reads the outcome
 * the TokenManager hands to its ErrorCallback. signIn folds the two callback methods into one
 * value, the string "signed in" or the ApiError, while idling the main looper. requester builds an
 * HTTP client that trusts the server's certificate and wires an in-memory StringStore as the token
 * repository, the same object the TokenManager also gets.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import api.error.ApiError;
import api.error.OAuthErrorCode;
import app.api.callback.DeviceInfo;
import app.api.callback.DeviceType;
import app.storage.StringStore;
import app.ui4.AuthConfig;
import app.ui4.ErrorCallback;
import cloud.TestCloud;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Cloud sign-in, current generation: TokenManager signs in through AuthRequester (the OAuth
 * password grant of the stand-in's /oauth2/token, the answer read by TokenParser, whose "scope"
 * setter and getter were given the wrong way round: the parse failed with "Bad stocker"); a wrong
 * password comes back as the OAuth error invalid_grant, read from the error body through
 * ResponseBodyDecoder.parseBody and TokenParser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthRequesterTest {

    /**
     * Kept in a field so tearDown can close it even when a test fails midway.
     */
    private TestCloud cloud;

    @After
    public void tearDown() {
        if (cloud != null) {
            cloud.close();
        }
    }

    @Test
    public void signsInAndKeepsTheRefreshToken() throws Exception {
        cloud = new TestCloud();
        MemoryStore store = new MemoryStore();
        TokenManager tokens = new TokenManager(requester(store), store);

        // TestCloud.PASSWORD is the password of the account the test cloud holds.
        Object outcome = signIn(tokens, TestCloud.PASSWORD);

        assertEquals("signed in", outcome);
        assertTrue(tokens.isReady());
        assertNotNull(tokens.currentHome());
        assertFalse(tokens.isTokenExpired());
        // A non-null value shows that the token was written through the StringStore.
        assertNotNull(store.value);
    }

    @Test
    public void aWrongPasswordIsAnInvalidGrant() throws Exception {
        cloud = new TestCloud();
        MemoryStore store = new MemoryStore();
        TokenManager tokens = new TokenManager(requester(store), store);

        // Any password other than the account's is refused by the token endpoint.
        Object outcome = signIn(tokens, "not-the-password");

        assertTrue(outcome instanceof ApiError);
        assertEquals(OAuthErrorCode.InvalidGrant, ((ApiError) outcome).getOauthErrorCode());
        // After the refused grant the manager still has no usable token.
        assertFalse(tokens.isReady());
    }

    private Object signIn(TokenManager tokens, String password) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        tokens.requestUpdate(TestCloud.EMAIL, password, EnumSet.of(Scope.ReadStation), new ErrorCallback() {
            // Here onFailure2 is the callback reached on success, so it records the marker string
            // rather than an error.
            @Override public void onFailure2() { outcome.set("signed in"); }
            // Keeps the ApiError as the outcome so the test can check its OAuth code.
            @Override public boolean onRetry(ApiError error, boolean includeErr) { outcome.set(error); return true; }
        });
        // Up to 500 rounds of twenty milliseconds, about ten seconds, each idling the main looper
        // so callbacks posted there run; it stops as soon as either callback has set an outcome.
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", outcome.get());
        return outcome.get();
    }

    private AuthRequester requester(StringStore store) throws Exception {
        app.http.OkHttpNetworkClient.Builder client = new app.http.OkHttpNetworkClient.Builder();
        // Only this client's builder gets the socket factory built from the server's trust
        // manager, which lets it accept the server's certificate.
        X509TrustManager trust = cloud.server.trustManager();
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, new TrustManager[] {trust}, null);
        client.getBuilder().sslSocketFactory(tls.getSocketFactory(), trust);
        String base = cloud.baseUrl();
        AuthConfig config = new AuthConfig() {
            @Override public String getClientId() { return "test-client"; }
            @Override public String getClientSecret() { return "test-secret"; }
            @Override public String getTokenUrl() { return base + "/oauth2/token"; }
            @Override public String getAuthorizeUrl() { return base + "/oauth2/authorize"; }
            @Override public String getRevokeUrl() { return base + "/oauth2/revoke"; }
            @Override public String getUserPrefix() { return null; }
            @Override public String getMgtKey() { return null; }
            // The same store passed to the TokenManager, so both read and write one value.
            @Override public StringStore authRepository() { return store; }
        };
        DeviceInfo device = new DeviceInfo() {
            @Override public String getName() { return "2.7.5.5"; }
            @Override public int getId() { return 3207505; }
            @Override public DeviceType getType() { return DeviceType.WeatherStation; }
        };
        return new AuthRequester(client.build(), config, device);
    }

    /**
     * Holds a single string in memory so a test can read what the sign-in stored.
     */
    private static final class MemoryStore implements StringStore {
        String value;

        @Override public void setValue(String val) { value = val; }
        @Override public String get() { return value; }
        @Override public void reset() { value = null; }
    }
}
