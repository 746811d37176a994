/*
 * Drives TorveBexPresenter against a local CloudServer. setUp seeds an account with read and write
 * station scopes and a home holding one NAMain module whose public data is off. It stores that
 * account's tokens in a TokenManager and builds a DeviceParamsRequest aimed at the server's "/api"
 * base. The presenter gets a StationValidator whose current model is that station, and its
 * listener records "saved" or "failed" in a list. Each test sets sharing, polls until the list has
 * an entry, and then checks that entry and the module's publicData flag on the server.
 */
package app.torvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.dordatix.android.kit.weather.models.ModuleRole;
import com.dordatix.android.kit.weather.models.devices.AutoValue_WeatherStation;
import com.google.common.collect.ImmutableList;

import app.dashboard.RouteHandler;
import app.di.WeatherStationDescriptor;
import app.parsers.ReadOnlyHomeParser;
import app.weather.StationValidator;
import app.weather.install.ApiUrls;
import app.weather.install.DeviceParamsRequest;
import auth.TokenManager;
import auth.TokenResponse;
import cloud.CloudServer;
import cloud.CloudState;
import json.mapping.ParametersMapper;
import okhttp3.OkHttpClient;

/**
 * Share the station on the public map: the choice made on the share screen goes through the
 * presenter AppComponent builds (current station + DeviceParamsRequest) to the cloud's
 * modifydeviceparam, and the screen hears whether it was saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class TorveBexPresenterTest {

    /**
     * The same id names the seeded module and the presenter's current station, so the request
     * targets the module the server holds.
     */
    private static final String STATION = "70:ee:50:00:00:01";

    private final CloudServer cloud = new CloudServer();
    /**
     * The list is thread-safe because awaitScreen reads it on the test thread while the listener
     * callbacks add to it.
     */
    private final List<String> screen = new CopyOnWriteArrayList<>();
    private CloudState.Module module;
    private TorveBexPresenter presenter;

    @Before
    public void setUp() throws Exception {
        cloud.start(0);
        CloudState state = cloud.state();
        CloudState.Account account = state.createAccount("ana@example.com", "s3cret-pass");
        CloudState.Token token = state.issueToken(account, List.of("read_station", "write_station"));
        module = state.addModule(state.createHome(account, "Home"), STATION, "NAMain", "Garden", null, null);
        // Starting private lets the joining test observe the flag turning on.
        module.publicData = false;

        // the signed-in session as the app keeps it, and the API client as AppComponent builds it
        TokenManager session = new TokenManager(null, null);
        TokenResponse signedIn = new TokenResponse();
        signedIn.accessToken = token.accessToken;
        signedIn.refreshToken = token.refreshToken;
        signedIn.expiresIn = 3600L;
        session.storeToken(signedIn);
        Application app = RuntimeEnvironment.getApplication();
        // Both ApiUrls arguments get the same "/api" base, so the request goes to this one server.
        String api = cloud.baseUrl() + "/api";
        DeviceParamsRequest request = new DeviceParamsRequest(session, new app.http.OkHttpNetworkClient(new OkHttpClient()),
                new WeatherStationDescriptor(new RouteHandler<>(app)), new ParametersMapper(), new ApiUrls(api, api), new ReadOnlyHomeParser());
        presenter = new TorveBexPresenter(currentStation(STATION), request);
        presenter.onShareTargetSelected(new TorveBexListener() {
            @Override public void onShow() { screen.add("saved"); }
            @Override public void onHide() { screen.add("failed"); }
        });
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    /**
     * Builds a reachable station with no indoor modules and the ADMIN role, and sets it as the
     * validator's current model, which is where the presenter takes the station to share.
     */
    private static StationValidator currentStation(String id) {
        AutoValue_WeatherStation.Builder station = new AutoValue_WeatherStation.Builder();
        station.id = id;
        station.name = "Home";
        station.homeId = "home-1";
        station.isReachable = true;
        station.setIndoorModules(ImmutableList.of()).setRole(ModuleRole.ADMIN);
        StationValidator notifier = new StationValidator();
        notifier.setCurrentModel(station.build());
        return notifier;
    }

    /**
     * Polls up to 500 times with a 20 ms sleep (about 10 s), idling the main looper each round so
     * that callbacks posted there run; it stops at the first entry. It never fails by itself: on a
     * timeout the list stays empty and the assertion that follows fails.
     */
    private void awaitScreen() throws InterruptedException {
        for (int i = 0; i < 500 && screen.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void joiningPublishesTheStationOnTheMap() throws Exception {
        presenter.setSharingEnabled(true);
        awaitScreen();

        assertEquals(List.of("saved"), screen);
        assertTrue(module.publicData);
    }

    @Test
    public void refusingKeepsTheStationPrivate() throws Exception {
        // Starting public lets the refusal show as a change back to private.
        module.publicData = true;
        presenter.setSharingEnabled(false);
        awaitScreen();

        // A refusal is also reported as "saved": the listener tells whether the request succeeded,
        // not which choice was made.
        assertEquals(List.of("saved"), screen);
        assertFalse(module.publicData);
    }

    @Test
    public void aStationTheAccountCannotReachReportsTheFailure() throws Exception {
        // Once the module is removed from its home, the account no longer reaches the station, so
        // the request fails and the listener's onHide records "failed".
        cloud.state().removeModule(cloud.state().homeOfModule(STATION), STATION);
        presenter.setSharingEnabled(true);
        awaitScreen();

        assertEquals(List.of("failed"), screen);
    }
}
