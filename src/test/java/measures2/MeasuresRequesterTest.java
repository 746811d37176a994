/*
 * Runs the measurement-history path against a local CloudServer. The server's state gets an
 * account, a token with read_station scope, a home with one station and two measure rows. The test
 * then asks CachingMeasuresManager for those rows through the HTTP MeasuresRequester. The
 * listener's result is funnelled into a CompletableFuture, so the test thread can wait with a
 * timeout for either the response or an ApiError. The server is stopped after each test.
 */
package measures2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import api.error.ApiError;
import app.dashboard.RouteHandler;
import app.di.WeatherStationDescriptor;
import app.measures.MeasureKey2;
import cloud.CloudServer;
import cloud.CloudState;
import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureScale;
import com.dordatix.measures.MeasuresManager;
import com.dordatix.measures.home.response.HomeMeasure;
import com.dordatix.measures.home.response.HomeMeasureResponse;
import com.dordatix.measures.home.response.ModuleMeasure;
import com.google.common.collect.ImmutableList;
import homerequest.HomeRequest2;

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
 * Measurement history, as the app wires it: CachingMeasuresManager over the HTTP requester
 * (MeasuresRequester with MeasuresUrls) asks the cloud stand-in's gethomemeasure for a home's
 * station and reads the answer back into module measures, row by row with their times.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class MeasuresRequesterTest {

    private final CloudServer cloud = new CloudServer();
    private CloudState.Home home;
    private CloudState.Module station;
    private CachingMeasuresManager manager;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks for any free port, which is why the requester's URLs are built from
        // cloud.baseUrl() rather than a fixed address.
        cloud.start(0);
        CloudState state = cloud.state();
        CloudState.Account account = state.createAccount("ana@example.com", "s3cret-pass");
        // This access token is handed to SignedIn, which returns it from currentHome.
        String token = state.issueToken(account, List.of("read_station")).accessToken;
        home = state.createHome(account, "Maison");
        station = state.addModule(home, null, "NAMain", "Salon", null, null);
        // Two rows 600 seconds apart, each with temperature and humidity. The assertions expect
        // them in this order, with these values as floats.
        state.addMeasure(station.id, 1_700_000_000L, Map.of("temperature", 21.5, "humidity", 40.0));
        state.addMeasure(station.id, 1_700_000_600L, Map.of("temperature", 22.0, "humidity", 41.0));

        Application app = RuntimeEnvironment.getApplication();
        // the app's own client setting for a plain-HTTP host
        app.http.OkHttpNetworkClient.Builder client = new app.http.OkHttpNetworkClient.Builder();
        // The local server's base URL is plain HTTP, hence the cleartext setting on the client.
        client.setEnableCleartext(true);
        MeasuresRequester requester = new MeasuresRequester(new SignedIn(token), client.build(),
                new WeatherStationDescriptor(new RouteHandler<>(app)), new MeasuresUrls(cloud.baseUrl()));
        manager = new CachingMeasuresManager(requester);
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void homeMeasuresOfTheStationComeBackRowByRow() throws Exception {
        HomeRequest2 request = new HomeRequest2(home.id,
                ImmutableList.of(new HomeRequest2.Label(station.id, null, "temperature,humidity")), ImmutableList.of());
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        // Begin lies 1000 seconds before the first stored row and no end or limit is set, so both
        // rows fall inside the request.
        manager.getHomeMeasures(new MeasureKey2(request, MeasureScale.ScaleMax, 1_699_999_000L, null, null),
                new MeasuresManager.HomeMeasuresListener() {
                    @Override
                    public void onMeasureReady(MeasureKey2 key, HomeMeasureResponse response) {
                        outcome.complete(response);
                    }

                    @Override
                    public void onMeasureError(MeasureKey2 key, ApiError apiError) {
                        outcome.complete(apiError);
                    }
                });

        // Waits at most ten seconds, and a timeout throws. An ApiError also completes the future,
        // so the next check then fails with the error's text as its message.
        Object answer = outcome.get(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(answer), answer instanceof HomeMeasureResponse);
        HomeMeasure homeMeasure = ((HomeMeasureResponse) answer).homeMeasure();
        assertEquals(home.id, homeMeasure.id());
        ModuleMeasure module = homeMeasure.modules().get(0);
        assertEquals(station.id, module.id());
        ImmutableList<Measure> rows = module.measures();
        assertEquals(2, rows.size());
        assertEquals(1_700_000_000L, rows.get(0).time());
        // Values come back as floats in the order the label lists them: temperature, then
        // humidity.
        assertEquals(ImmutableList.of(21.5f, 40.0f), rows.get(0).values());
        assertEquals(1_700_000_600L, rows.get(1).time());
        assertEquals(ImmutableList.of(22.0f, 41.0f), rows.get(1).values());
    }

    /** The session the app's AuthInterceptor reads its access token from. */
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
         * Hands back the access token given in setUp.
         */
        @Override public String currentHome() { return token; }
        @Override public boolean isReady() { return true; }
    }
}
