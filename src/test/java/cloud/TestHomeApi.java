/*
 * Builds a HomeApiClient for tests that talks to the test cloud's HTTPS address without going
 * through a sign-in flow. An access token with read and write station scopes is issued straight
 * from the server state and handed to the client through the session object. The OkHttp client
 * trusts only the server's certificate, and the URLs point at the server's /api/ and /syncapi/v1/
 * paths. The homes, rooms, modules and user parsers are linked into one account parser before the
 * client is constructed.
 */
package cloud;

import android.net.Uri;
import app.homeapi.HomeApiClient;
import app.ui4.ErrorCallback;
import java.util.EnumSet;
import java.util.List;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support (not a test): the app's HomeApiClient (KitModule.homeApi's) on the cloud stand-in's HTTPS address,
 * signed in to the stand-in's account with a write token,
 * its homes parser linked.
 */
public final class TestHomeApi {

    /**
     * Private, so the class is used through the static create alone.
     */
    private TestHomeApi() {
    }

    public static HomeApiClient create(TestCloud cloud) throws Exception {
        // The token comes from the server state directly, so the test cloud accepts it without any
        // OAuth round trip.
        String token = cloud.server.state().issueToken(cloud.account, List.of("read_station", "write_station")).accessToken;
        app.http.OkHttpNetworkClient.Builder client = new app.http.OkHttpNetworkClient.Builder();
        X509TrustManager trust = cloud.server.trustManager();
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, new TrustManager[] {trust}, null);
        // OkHttp's sslSocketFactory takes both the socket factory and the same trust manager it
        // was built from, which it needs to verify the server's certificate chain.
        client.getBuilder().sslSocketFactory(tls.getSocketFactory(), trust);
        app.request.ServerUrls urls = new app.request.ServerUrls();
        urls.baseUri = Uri.parse(cloud.baseUrl() + "/api/");
        urls.secureUri = Uri.parse(cloud.baseUrl() + "/syncapi/v1/");
        // currentHome hands back the issued access token and isReady reports true. An error
        // handler is answered at once with onFailure2, and the other callbacks do nothing.
        app.ui4.HomeController session = new app.ui4.HomeController() {
            @Override public void onSuccessHandler(ErrorCallback c) { }
            @Override public void start() { }
            @Override public void onErrorHandler(ErrorCallback c) { c.onFailure2(); }
            @Override public void requestUpdate(String a, String b, EnumSet<auth.Scope> s, ErrorCallback c) { }
            @Override public void requestSelect(String a, String b, app.ui4.ResultCallback<String> c) { }
            @Override public String currentHome() { return token; }
            @Override public boolean isReady() { return true; }
        };
        app.api.callback.DeviceInfo device = new app.api.callback.DeviceInfo() {
            @Override public String getName() { return "2.7.5.5"; }
            @Override public int getId() { return 3207505; }
            @Override public app.api.callback.DeviceType getType() { return app.api.callback.DeviceType.WeatherStation; }
        };
        // readValue returns null for every option it is asked for.
        app.config3.RuntimeConfigVisitor config = new app.config3.RuntimeConfigVisitor() {
            @Override public void begin() { }
            @Override public <T> T readValue(app.config3.Option<T> option) { return null; }
            @Override public void end() { }
        };
        // The homes parser linked as AppComponent links it (homes with their rooms and modules, the user).
        app.parsers.MeasureParser homes = new app.parsers.MeasureParser();
        homes.registerRoomParser(new app.parsers.RoomDeviceMapper());
        homes.registerModuleParser(new app.parsers.DeviceMapper());
        app.parsers.ReadOnlyHomeParser account = new app.parsers.ReadOnlyHomeParser();
        account.registerHomeParser(homes);
        account.registerUserParser(new app.parsers.MeasureResponseParser());
        // The disk cache is given 1 << 20, that is 1048576, as its size argument.
        return new HomeApiClient(urls, session, client.build(), account, new app.parsers.StatusErrorsParser(),
                new app.parsers.HomeParser(), new json.mapping.ParametersMapper(), device,
                new app.apicache.HomeDiskCache(RuntimeEnvironment.getApplication(), 1 << 20), config, new app.parsers.HomeMeasureParser());
    }
}
