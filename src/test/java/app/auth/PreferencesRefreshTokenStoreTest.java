/*
 * Signs in once against a local TestCloud server, then builds TokenManagers over new
 * PreferencesRefreshTokenStore instances on the same application context to see what carries over.
 * Each TokenManager gets the same store twice: directly, and through its AuthRequester's config,
 * whose authRepository returns it. The signIn helper waits for the callback by idling the main
 * looper. The requester helper builds an HTTP client whose TLS setup accepts the test server's
 * certificate, with every OAuth URL pointing at that server.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import api.error.ApiError;
import app.api.callback.DeviceInfo;
import app.api.callback.DeviceType;
import app.storage.StringStore;
import app.ui4.AuthConfig;
import app.ui4.ErrorCallback;
import auth.AuthRequester;
import auth.Scope;
import auth.TokenManager;
import cloud.TestCloud;
import storage.StorageProvider;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app keeps the cloud session's refresh token in its own store,
 * PreferencesRefreshTokenStore over the app's StorageProvider (AppComponent hands it to AppAuthConfig).
 * A sign-in at the stand-in's /oauth2/token stores the token there; a new TokenManager on a new store
 * (the app after a restart) is signed in from it; after a sign-out (reset) a new one is signed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesRefreshTokenStoreTest {

    /**
     * Set inside the test, so tearDown closes it only when the test got as far as creating it.
     */
    private TestCloud cloud;

    @After
    public void tearDown() {
        if (cloud != null) {
            cloud.close();
        }
    }

    @Test
    public void theSessionOutlivesARestartUntilSignOut() throws Exception {
        cloud = new TestCloud();
        Context context = RuntimeEnvironment.getApplication();
        // Later stores are built new over new StorageProviders on the same context, so only what
        // this store persisted can reach them.
        StringStore store = new PreferencesRefreshTokenStore(new StorageProvider(context));
        TokenManager tokens = new TokenManager(requester(store), store);

        assertEquals("signed in", signIn(tokens));

        StringStore afterRestart = new PreferencesRefreshTokenStore(new StorageProvider(context));
        // A manager that is ready at construction, over a store it never signed in with, shows the
        // session was restored; the stored token must be non-null as well.
        assertTrue(new TokenManager(requester(afterRestart), afterRestart).isReady());
        assertNotNull(afterRestart.get());

        // reset on the restored store stands for the sign-out; a third new store must then give a
        // manager that is not ready.
        afterRestart.reset();
        StringStore afterSignOut = new PreferencesRefreshTokenStore(new StorageProvider(context));
        assertFalse(new TokenManager(requester(afterSignOut), afterSignOut).isReady());
    }

    /**
     * Returns "signed in" when the callback's onFailure2 is called and the ApiError when onRetry
     * is, so a failed sign-in shows the error in the assertEquals message.
     */
    private Object signIn(TokenManager tokens) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        tokens.requestUpdate(TestCloud.EMAIL, TestCloud.PASSWORD, EnumSet.of(Scope.ReadStation), new ErrorCallback() {
            @Override public void onFailure2() { outcome.set("signed in"); }
            @Override public boolean onRetry(ApiError error, boolean includeErr) { outcome.set(error); return true; }
        });
        // Up to 500 rounds of idling the main looper and sleeping 20 ms, about 10 seconds in all,
        // before the null check fails the test; idling lets callbacks posted to the main thread
        // run.
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", outcome.get());
        return outcome.get();
    }

    private AuthRequester requester(StringStore store) throws Exception {
        app.http.OkHttpNetworkClient.Builder client = new app.http.OkHttpNetworkClient.Builder();
        X509TrustManager trust = cloud.server.trustManager();
        SSLContext tls = SSLContext.getInstance("TLS");
        // The TLS context is built from the test server's trust manager alone, so HTTPS calls to
        // the local server pass certificate checks.
        tls.init(null, new TrustManager[] {trust}, null);
        client.getBuilder().sslSocketFactory(tls.getSocketFactory(), trust);
        String base = cloud.baseUrl();
        // Token, authorize and revoke URLs all point at the local server, and authRepository
        // returns the same store the TokenManager is built with.
        AuthConfig config = new AuthConfig() {
            @Override public String getClientId() { return "test-client"; }
            @Override public String getClientSecret() { return "test-secret"; }
            @Override public String getTokenUrl() { return base + "/oauth2/token"; }
            @Override public String getAuthorizeUrl() { return base + "/oauth2/authorize"; }
            @Override public String getRevokeUrl() { return base + "/oauth2/revoke"; }
            @Override public String getUserPrefix() { return null; }
            @Override public String getMgtKey() { return null; }
            @Override public StringStore authRepository() { return store; }
        };
        DeviceInfo device = new DeviceInfo() {
            @Override public String getName() { return "2.7.5.5"; }
            @Override public int getId() { return 3207505; }
            @Override public DeviceType getType() { return DeviceType.WeatherStation; }
        };
        return new AuthRequester(client.build(), config, device);
    }
}
