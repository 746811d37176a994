/*
 * Starts a local CloudServer for each test and seeds it with an account holding a read_station
 * token, a home with one NAMain module, one measure and one air-quality reading. It then builds
 * ForecastApiClient on the server's /api path with that token. The test calls getForecast for the
 * module, turns the callback into a CompletableFuture, and checks the parsed Forecast: the seeded
 * temperature, the reading's source, and its two indices with their levels.
 */
package weather.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import api.error.ApiError;
import app.api.callback.ResultCallback;
import app.dashboard.RouteHandler;
import app.di.WeatherStationDescriptor;
import app.melrelix.ZonesHolder;
import cloud.CloudServer;
import cloud.CloudState;
import com.dordatix.android.forecast.model.AirQualityLevel;
import com.dordatix.android.forecast.model.Forecast;
import com.dordatix.android.forecast.model.Pollutant;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonObject;
import json.mapping.ParametersMapper;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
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
 * Forecast data, the current client as AppComponent wires it: ForecastApiClient asks the
 * cloud stand-in's simplifiedfuturemeasure for a station and reads the answer through the app's
 * forecast parser: the current temperature of the station and the air quality around it, each
 * index with its category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class ForecastApiClientTest {

    private final CloudServer cloud = new CloudServer();
    /**
     * The NAMain module created in setUp; its id is the one the forecast is asked for.
     */
    private CloudState.Module station;
    private ForecastApiClient client;

    @Before
    public void setUp() throws Exception {
        cloud.start(0);
        CloudState state = cloud.state();
        CloudState.Account account = state.createAccount("ana@example.com", "s3cret-pass");
        String token = state.issueToken(account, List.of("read_station")).accessToken;
        // The id passed is null, so the test reads the id back from station.id instead of fixing
        // one.
        station = state.addModule(state.createHome(account, "Maison"), null, "NAMain", "Salon", null, null);
        // Stored 300 before state.now(); 19.4 is what the test expects from getTemperature,
        // compared within 0.001 as a float.
        state.addMeasure(station.id, state.now() - 300, Map.of("temperature", 19.4, "humidity", 45.0));
        JsonObject reading = new JsonObject();
        reading.addProperty("source", "epa_observed");
        reading.addProperty("param", "AQI");
        reading.addProperty("bg_idx", 42);
        reading.addProperty("road_idx", 120);
        // computeIfAbsent creates the station's TreeMap on first use; its keys are times, so
        // readings stay in time order. The reading's bg_idx 42 and road_idx 120 become the two
        // pollutants the test expects, in that order.
        state.airQuality.computeIfAbsent(station.id, k -> new TreeMap<>()).put(state.now() - 600, reading);

        Application app = RuntimeEnvironment.getApplication();
        app.http.OkHttpNetworkClient.Builder http = new app.http.OkHttpNetworkClient.Builder();
        http.setEnableCleartext(true); // the app's own client setting for a plain-HTTP host
        ForecastUrlProvider urls = new ForecastUrlProvider();
        // The base URI is set on the field after construction, pointing the provider at the local
        // server.
        urls.baseUri = Uri.parse(cloud.baseUrl() + "/api");
        client = new ForecastApiClient(new SignedIn(token), http.build(), new WeatherStationDescriptor(new RouteHandler<>(app)),
                urls, new ParametersMapper());
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void forecastCarriesTheCurrentTemperatureAndTheAirQualityBands() throws Exception {
        // Typed Object so that either the Forecast or the ApiError completes it, and the test
        // waits once whichever path the client takes.
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        client.getForecast(station.id, null, true, ImmutableList.of(GraphType.TEMPERATURE),
                new ResultCallback<ZonesHolder<Forecast>>() {
                    @Override
                    public void onSuccess(ZonesHolder<Forecast> result) {
                        outcome.complete(result.value);
                    }

                    @Override
                    public boolean onError(ApiError apiError, boolean connectionError) {
                        outcome.complete(apiError);
                        return true;
                    }
                });

        // At most 10 seconds: a client that never calls back fails the test with a
        // TimeoutException instead of hanging it.
        Object answer = outcome.get(10, TimeUnit.SECONDS);
        // The message is the answer's text, so a failed call shows its ApiError.
        assertTrue(String.valueOf(answer), answer instanceof Forecast);
        Forecast forecast = (Forecast) answer;
        assertEquals(19.4f, forecast.getTemperature(), 0.001f);
        assertEquals(ImmutableList.of("epa_observed"), forecast.getAirQuality().getSources());
        ImmutableList<Pollutant> pollutants = forecast.getAirQuality().getAirQualityList();
        assertEquals(2, pollutants.size());
        assertEquals("bg_idx", pollutants.get(0).getConstituent());
        assertEquals(Integer.valueOf(42), pollutants.get(0).getValue());
        // 42 (bg_idx) falls in GOOD and 120 (road_idx) in UNHEALTHY_FOR_SENSITIVE.
        assertEquals(AirQualityLevel.GOOD, pollutants.get(0).getAirQualityLevel());
        assertEquals(AirQualityLevel.UNHEALTHY_FOR_SENSITIVE, pollutants.get(1).getAirQualityLevel());
    }

    /** The session the app's AuthInterceptor takes its access token from. */
    private static final class SignedIn implements app.ui4.HomeController {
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
        /**
         * Returns the access token given to the constructor, not a home id.
         */
        @Override public String currentHome() { return token; }
        @Override public boolean isReady() { return true; }
    }
}
