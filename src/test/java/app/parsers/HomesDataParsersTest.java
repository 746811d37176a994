package app.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import api.error.ApiError;
import app.api.callback.DeviceInfo;
import app.api.callback.DeviceType;
import app.api.callback.ResultCallback;
import app.apicache.HomeDiskCache;
import app.config3.RuntimeConfigVisitor;
import app.home.model.HomeData;
import app.home.model2.AccountSource;
import app.homeapi.HomeApiClient;
import app.melrelix.ZonesHolder;
import app.request.ServerUrls;
import app.testing.TestHiltApplication;
import cloud.CloudState;
import cloud.TestCloud;

import java.util.List;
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
 * Start path (appcomp4c, AppComponent cases 89/93): the homes parser linked as AppComponent links it
 * ("homes" -> MeasureParser, "user" -> MeasureResponseParser; a home's "rooms" -> RoomDeviceMapper,
 * "modules" -> DeviceMapper) makes HomeApiClient.getHomesData return the account's homes, with their
 * rooms and modules, from the cloud stand-in. Unlinked, the account came back without homes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class)
public class HomesDataParsersTest {

    private TestCloud cloud;

    @After
    public void tearDown() {
        if (cloud != null) {
            cloud.close();
        }
    }

    @Test
    public void getHomesDataReturnsTheAccountsHomesWithRoomsAndModules() throws Exception {
        cloud = new TestCloud();
        CloudState state = cloud.server.state();
        CloudState.Home home = state.createHome(cloud.account, "Maison");
        CloudState.Room bedroom = state.addRoom(home, "Bedroom", "bedroom");
        state.addModule(home, "70:ee:50:00:00:01", "NAMain", "Indoor", null, bedroom.id);
        String token = state.issueToken(cloud.account, List.of("read_station")).accessToken;

        MeasureParser homeParser = new MeasureParser();
        homeParser.registerRoomParser(new RoomDeviceMapper());
        homeParser.registerModuleParser(new DeviceMapper());
        ReadOnlyHomeParser accountParser = new ReadOnlyHomeParser();
        accountParser.registerHomeParser(homeParser);
        accountParser.registerUserParser(new MeasureResponseParser());

        AtomicReference<Object> answer = new AtomicReference<>();
        homeApi(token, accountParser).getHomesData(false, null, new ResultCallback<ZonesHolder<AccountSource>>() {
            @Override public void onSuccess(ZonesHolder<AccountSource> result) { answer.set(result.value); }
            @Override public boolean onError(ApiError error, boolean connectionError) { answer.set(error); return true; }
        });
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", answer.get());
        AccountSource account = (AccountSource) answer.get();
        assertEquals(1, account.getHomes().size());
        HomeData parsed = account.getHomes().get(0);
        // The home's "name" is its title, its id stays the id (BridgeIdAccessor wrote the name over the id).
        assertEquals(home.id, parsed.getHomeId());
        assertEquals("Maison", parsed.getTitle());
        assertEquals(home.id, parsed.getModules().get(0).getHomeId());
        assertEquals(1, parsed.getRooms().size());
        assertEquals(bedroom.id, parsed.getRooms().get(0).getId());
        assertEquals("Bedroom", parsed.getRooms().get(0).getName());
        assertEquals(1, parsed.getModules().size());
        assertNotNull(account.getUser());
    }

    private HomeApiClient homeApi(String token, ReadOnlyHomeParser parser) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        app.http.OkHttpNetworkClient.Builder client = new app.http.OkHttpNetworkClient.Builder();
        X509TrustManager trust = (X509TrustManager) cloud.server.trustManager();
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, new TrustManager[] {trust}, null);
        client.getBuilder().sslSocketFactory(tls.getSocketFactory(), trust);
        ServerUrls urls = new ServerUrls();
        urls.baseUri = Uri.parse(cloud.baseUrl() + "/api/");
        urls.secureUri = Uri.parse(cloud.baseUrl() + "/syncapi/v1/");
        DeviceInfo device = new DeviceInfo() {
            @Override public String getName() { return "2.7.5.5"; }
            @Override public int getId() { return 3207505; }
            @Override public DeviceType getType() { return DeviceType.WeatherStation; }
        };
        RuntimeConfigVisitor config = new RuntimeConfigVisitor() {
            @Override public void begin() { }
            @Override public <T> T readValue(app.config3.Option<T> option) { return null; }
            @Override public void end() { }
        };
        return new HomeApiClient(urls, new SignedIn(token), client.build(), parser, new StatusErrorsParser(),
                null, new json.mapping.ParametersMapper(), device, new HomeDiskCache(context, 1 << 20), config,
                new HomeMeasureParser());
    }

    private static final class SignedIn implements app.ui4.HomeController {
        private final String token;

        SignedIn(String token) {
            this.token = token;
        }

        @Override public void onSuccessHandler(app.ui4.ErrorCallback callback) { }
        @Override public void start() { }
        @Override public void onErrorHandler(app.ui4.ErrorCallback callback) { callback.onFailure2(); }
        @Override public void requestUpdate(String a, String b, java.util.EnumSet<auth.Scope> scopes, app.ui4.ErrorCallback callback) { }
        @Override public void requestSelect(String a, String b, app.ui4.ResultCallback<String> callback) { }
        @Override public String currentHome() { return token; }
        @Override public boolean isReady() { return true; }
    }
}
