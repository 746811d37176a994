/*
 * Sends a public-measures request through WeatherMapRequest to a local CloudServer and checks the
 * stations it parses. setUp seeds three stations, each a home with a main module and an outdoor
 * module that holds a recent reading. It then builds the client so that its base URL resolves to
 * the server: a Resources subclass answers base_url_prod with the server URL, a ContextWrapper
 * hands out those resources, and a RuntimeConfigVisitor reports PROD for every option. The test
 * posts the area and grid parameters and waits on a future that either callback completes.
 */
package app.json2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import api.error.ApiError;
import app.api.callback.ResultCallback;
import app.config3.RuntimeConfigVisitor;
import app.dashboard.RouteHandler;
import app.di.WeatherStationDescriptor;
import app.json.ImmutableListAdapter;
import app.melrelix.ZonesHolder;
import app.sync.ModuleType;
import app.ui.AppEnvironment;
import app.ui.UrlProvider;
import cloud.CloudServer;
import cloud.CloudState;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.weathermap.api.PublicMeasures;
import com.dordatix.dordatix.weathermap.api.PublicMeasuresAdapter;
import com.dordatix.dordatix.weathermap.api.PublicModuleMeasures;
import com.google.common.collect.ImmutableList;
import json.mapping.ParametersMapper;
import json.mapping.RequestParams;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The current weather map's public-data request (WeathermapPresenter itself is not in the build yet):
 * the map asks the cloud for the public stations of the visible area through WeatherMapRequest, the way
 * WeathermapPresenter.fetchMeasures sends it (corners, quality, divider, limit per cell, type,
 * required_module), and reads back each station with its place, module types and latest readings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class WeatherMapRequestTest {

    /**
     * A fresh server for each test instance; setUp starts it and tearDown stops it.
     */
    private final CloudServer cloud = new CloudServer();
    private WeatherMapRequest api;

    @Before
    public void setUp() throws Exception {
        cloud.start(0);
        CloudState state = cloud.state();
        CloudState.Account account = state.createAccount("ana@example.com", "s3cret-pass");
        // A token with only the read_station scope, which SignedIn returns as its access token.
        String token = state.issueToken(account, List.of("read_station")).accessToken;
        // Two stations in the same cell of the area, one in another cell.
        station(state, account, 48.86, 2.34, "70:ee:50:00:00:01", "02:00:00:00:00:01", 12.5);
        // This station sits 0.001 degrees from the first in both latitude and longitude.
        station(state, account, 48.861, 2.341, "70:ee:50:00:00:02", "02:00:00:00:00:02", 13.0);
        station(state, account, 48.70, 2.15, "70:ee:50:00:00:03", "02:00:00:00:00:03", 11.0);

        // the app's base url setting points at this test's stand-in
        Context base = RuntimeEnvironment.getApplication();
        Resources res = base.getResources();
        Resources pointed = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public String getString(int id) {
                // Only base_url_prod is replaced; every other string id falls through to the real
                // resources.
                return id == R.string.base_url_prod ? cloud.baseUrl() : super.getString(id);
            }
        };
        Context app = new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return pointed;
            }
        };
        // UrlProvider reads its environment through this visitor, so answering PROD makes it take
        // base_url_prod.
        RuntimeConfigVisitor prod = new RuntimeConfigVisitor() {
            @Override public void begin() { }
            @Override public void end() { }

            @SuppressWarnings("unchecked")
            @Override
            public <T> T readValue(app.config3.Option<T> option) {
                // Returns PROD for any option whatever its type T, hence the unchecked cast.
                return (T) AppEnvironment.PROD;
            }
        };
        app.http.OkHttpNetworkClient.Builder client = new app.http.OkHttpNetworkClient.Builder();
        client.setEnableCleartext(true);
        // SignedIn supplies the token, PublicMeasuresAdapter maps the answer, and UrlProvider
        // combines the PROD visitor with the rewired context.
        api = new WeatherMapRequest(new SignedIn(token), client.build(),
                new WeatherStationDescriptor(new RouteHandler<>((Application) base)), new ParametersMapper(),
                new PublicMeasuresAdapter(), new UrlProvider(prod, app));
    }

    private static void station(CloudState state, CloudState.Account account, double lat, double lon,
                                String stationId, String outdoorId, double temperature) {
        // Each station gets its own home named after the station id. The home's lat and lon are
        // what the answer reports as the station's latitude and longitude.
        CloudState.Home home = state.createHome(account, stationId);
        home.lat = lat;
        home.lon = lon;
        state.addModule(home, stationId, "NAMain", "Salon", null, null);
        // The outdoor module names the station as its parent, so it is listed among that station's
        // modules.
        state.addModule(home, outdoorId, "NAModule1", "Jardin", stationId, null);
        // The reading is 60 s old, which gives the module a positive timestamp that the last
        // assertion checks.
        state.addMeasure(outdoorId, state.now() - 60, Map.of("temperature", temperature, "humidity", 70.0));
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void theVisibleAreaGivesOneStationPerCellWithItsOutdoorTemperature() throws Exception {
        RequestParams params = new RequestParams();
        // The corners span 48.6 to 49.0 in latitude and 2.0 to 2.6 in longitude, which encloses
        // all three seeded stations.
        params.put(49.0, "lat_ne");
        params.put(2.6, "lon_ne");
        params.put(48.6, "lat_sw");
        params.put(2.0, "lon_sw");
        params.put(7, "quality");
        // Split evenly six ways, each cell spans 0.4 / 6 ≈ 0.067 degrees of latitude and 0.6 / 6 =
        // 0.1 of longitude. The 0.001 gap keeps the first two stations together, while the third
        // lies 0.16 and 0.19 degrees from the first.
        params.put(6, "divider");
        params.put(1, "limit");
        params.put("temperature", "type");
        // Every seeded station has an outdoor module, so this filter drops none of them.
        params.put(ModuleType.WeatherStationOutdoor.value, "required_module");
        // The UrlProvider base URI resolves to the local server; the endpoint path is appended
        // without further encoding.
        String url = api.getUrlProvider().getBaseUri().buildUpon().appendEncodedPath("api/getpublicmeasures").toString();

        // Completed with the station list on success or with the ApiError on failure, so one get
        // call sees either outcome.
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        api.executeRequest(url, api.getHeaders(), api.getParametersMapper(), params,
                new ImmutableListAdapter<>(api.getPublicMeasuresMapper()),
                new ResultCallback<ZonesHolder<ImmutableList<PublicMeasures>>>() {
                    @Override
                    public void onSuccess(ZonesHolder<ImmutableList<PublicMeasures>> result) {
                        outcome.complete(result.value);
                    }

                    @Override
                    public boolean onError(ApiError apiError, boolean connectionError) {
                        outcome.complete(apiError);
                        return false;
                    }
                });

        // Fails with a TimeoutException if neither callback fires within 10 s.
        Object answer = outcome.get(10, TimeUnit.SECONDS);
        // The message is the answer itself, so a returned ApiError shows in the failure text.
        assertTrue(String.valueOf(answer), answer instanceof ImmutableList);
        @SuppressWarnings("unchecked")
        List<PublicMeasures> stations = (List<PublicMeasures>) answer;
        // limit 1 counts per cell of the 6 x 6 grid: the two close stations share one cell
        assertEquals(2, stations.size());
        // The station is looked up by id because the test does not rely on the list's order.
        PublicMeasures far = stations.stream().filter(s -> "70:ee:50:00:00:03".equals(s.stationId)).findFirst().get();
        assertEquals(48.70, far.latitude, 0.0001);
        assertEquals(2.15, far.longitude, 0.0001);
        PublicModuleMeasures outdoor = far.publicModuleMeasures.stream()
                .filter(m -> "02:00:00:00:00:03".equals(m.id)).findFirst().get();
        // module_types gives the module its type, which the map's station selection picks it by
        assertEquals(ModuleType.WeatherStationOutdoor, outdoor.type);
        // The 11.0 seeded for the third station's outdoor module, read back as a float.
        assertEquals(11.0f, outdoor.temperature, 0.01f);
        assertTrue(outdoor.timestamp != null && outdoor.timestamp > 0);
    }

    /** The session the app's AuthInterceptor reads its access token from. */
    private static final class SignedIn implements app.ui4.HomeController {
        /**
         * Returned by currentHome as the access token for every request.
         */
        private final String token;

        SignedIn(String token) {
            this.token = token;
        }

        @Override public void onSuccessHandler(app.ui4.ErrorCallback callback) { }
        @Override public void start() { }
        // signed in: the token is valid, so the request goes on at once
        @Override public void onErrorHandler(app.ui4.ErrorCallback callback) { callback.onFailure2(); }
        @Override public void requestUpdate(String a, String b, java.util.EnumSet<auth.Scope> scopes, app.ui4.ErrorCallback callback) { }
        @Override public void requestSelect(String a, String b, app.ui4.ResultCallback<String> callback) { }
        @Override public String currentHome() { return token; }
        @Override public boolean isReady() { return true; }
    }
}
