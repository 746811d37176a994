package cloud;

import com.dordatix.api.AppType;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.Listener;
import com.dordatix.auth.oauth.AuthManagerImpl;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.auth.oauth.OAuthClient;
import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.http.HttpClient;
import com.dordatix.http.impl.HttpClientImpl;

import java.util.EnumSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Test support (not a test): the cloud stand-in on a free port over HTTPS, one account, the app's
 * HTTP client trusting the stand-in, and an AuthManagerImpl signed in to that account.
 */
public final class TestCloud implements AutoCloseable {

    public static final String EMAIL = "ana@example.com";
    public static final String PASSWORD = "s3cret-pass";

    public final CloudServer server = new CloudServer();
    public final CloudState.Account account;
    public final HttpClient httpClient;
    public final AuthManagerImpl auth;

    public TestCloud() throws Exception {
        this(null);
    }

    /** With the app's refresh-token store, where a test keeps the session the way the app stores it. */
    public TestCloud(RefreshTokenInterface store) throws Exception {
        this(store, 0);
    }

    /** On the given port: 8089 is where the app's own base URL setting (ws_api_base) points. */
    public TestCloud(RefreshTokenInterface store, int port) throws Exception {
        server.startHttps(port);
        account = server.state().createAccount(EMAIL, PASSWORD);
        httpClient = HttpClientImpl.builder().setTrustManager(server.trustManager()).build();
        String base = baseUrl();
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
        auth = new AuthManagerImpl(new OAuthClient(httpClient, config, appParameters()), store);
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    public static ApplicationParameters appParameters() {
        return new ApplicationParameters() {
            @Override public String appVersionName() { return "2.7.5.5"; }
            @Override public int appVersionCode() { return 3207505; }
            @Override public AppType appType() { return AppType.WeatherStation; }
            @Override public String gcmSenderId() { return null; }
        };
    }

    /** Signs the account in through the app's AuthManagerImpl; fails when the stand-in refuses. */
    public TestCloud signIn() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        RequestError[] error = new RequestError[1];
        auth.login(EMAIL, PASSWORD, EnumSet.of(AuthScope.ReadStation), new Listener() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public boolean onFailure(RequestError e, boolean flag) {
                error[0] = e;
                done.countDown();
                return true;
            }
        });
        if (!done.await(10, TimeUnit.SECONDS) || error[0] != null) {
            throw new AssertionError("sign-in failed: " + error[0]);
        }
        return this;
    }

    /**
     * The legacy web service (WebServiceCtrl, NAOAuth) on the plain HTTP stand-in: NAOAuth keeps its URLs in
     * static finals, read once in this JVM at its first use, so the stand-in takes the port that they name.
     */
    public static void startLegacy(CloudServer server, RefreshTokenInterface store) throws java.io.IOException {
        server.start(0);
        com.dordatix.library.oauth.WebServiceParameters_t parameters = new com.dordatix.library.oauth.WebServiceParameters_t();
        parameters.baseUrl = server.baseUrl();
        parameters.tokenBaseUrl = server.baseUrl();
        parameters.oauthUrl = server.baseUrl() + "/oauth2/token";
        parameters.appKey = "test-secret";
        parameters.appSecret = "test-client";
        parameters.appVersion = "2.7.5.5";
        parameters.appType = AppType.WeatherStation;
        com.dordatix.library.oauth.WebServiceCtrl.configure(parameters, store, org.robolectric.RuntimeEnvironment.getApplication());
        rebindLegacy(server);
    }

    /** Moves the stand-in to the port of NAOAuth's URLs when they name another one (see startLegacy). */
    public static void rebindLegacy(CloudServer server) throws java.io.IOException {
        String bound = com.dordatix.library.oauth.NAOAuth.baseUrl;
        if (!bound.equals(server.baseUrl())) {
            server.stop();
            server.start(java.net.URI.create(bound).getPort());
        }
    }

    /** What the web view does with a page of the stand-in: loads it with the given headers, posting the form given. */
    public static String load(CloudServer server, String url, java.util.Map<String, String> headers, String form) throws Exception {
        javax.net.ssl.HttpsURLConnection page = (javax.net.ssl.HttpsURLConnection) new java.net.URL(url).openConnection();
        javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
        tls.init(null, new javax.net.ssl.TrustManager[] {server.trustManager()}, null);
        page.setSSLSocketFactory(tls.getSocketFactory());
        headers.forEach(page::setRequestProperty);
        if (form != null) {
            page.setDoOutput(true);
            page.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return new String(page.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        server.stop();
    }

    /**
     * The JVM's default trust holds the stand-in's certificate: the app's own HTTP clients take that
     * trust when they are built. {@link #forgetTrust()} takes it back.
     */
    public static void trustInJvm(CloudServer server) throws Exception {
        java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("cloud", server.trustManager().getAcceptedIssuers()[0]);
        java.io.File file = java.io.File.createTempFile("cloud-trust", ".p12");
        file.deleteOnExit();
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            store.store(out, "cloud-standin".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "cloud-standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Makes the stand-in's certificate (a start and stop at a free port) and trusts it, before the app's clients are built. */
    public static void trustNewCertificate(CloudServer server) throws Exception {
        server.startHttps(0);
        server.stop();
        trustInJvm(server);
    }

    public static void forgetTrust() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }
}
