package com.dordatix.library.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.start.DeviceHost;
import cloud.TestCloud;
import com.dordatix.auth.token.impl.PreferencesRefreshTokenImpl;
import com.dordatix.dordatix.R;
import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;
import com.dordatix.storage.impl.StorageManagerImpl;

import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * The legacy web service as the running app has it (nothing configured by hand): with the app started and an
 * account signed in, its session in the app's refresh-token store, the legacy installer's and web views' user
 * (WebServiceCtrl.getUser()) renews the account's access token at the cloud that the app's ws_api_base names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = {"com.dordatix.obveza", "cloud"})
// The JVM's own TLS, in a sandbox of its own ("cloud"): OkHttp picks its TLS platform once a sandbox, and the tests
// with Conscrypt share the default one.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WebServiceCtrlTest {

    @Test
    public void theAppsLegacyUserRenewsTheSignedInAccountsToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceHost.newProcess(app);
        WebServiceCtrl.user = null;
        SSLSocketFactory platform = HttpsURLConnection.getDefaultSSLSocketFactory();
        int port = URI.create(app.getString(R.string.ws_api_base)).getPort();
        try (TestCloud cloud = new TestCloud(new PreferencesRefreshTokenImpl(new StorageManagerImpl(app)), port).signIn()) {
            // the legacy web service's connections trust the stand-in's certificate
            SSLContext trust = SSLContext.getInstance("TLS");
            trust.init(null, new TrustManager[]{cloud.server.trustManager()}, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(trust.getSocketFactory());

            NAOAuthUserBase user = WebServiceCtrl.getUser();
            final CountDownLatch answered = new CountDownLatch(1);
            final int[] code = {-1};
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
            // the cloud renewed the signed-in account's access token; the legacy user holds the new one
            assertEquals(cloud.account.id, cloud.server.state().accessTokens.get(user.accessToken).accountId);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(platform);
            WebServiceCtrl.user = null;
        }
    }
}
