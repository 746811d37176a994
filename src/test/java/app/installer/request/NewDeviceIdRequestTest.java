/*
 * Runs a three-block workflow sequence against a local CloudServer and checks that
 * NewDeviceIdRequest leaves the station's MAC unchanged. The first block puts the API client, the
 * device token, a firmware version and the MAC into the workflow parameters. NewDeviceIdRequest
 * then runs on those parameters. The last block reads the MAC back and releases a latch. The cloud
 * state holds one device with that MAC, so the flow is expected to reach the last block with the
 * MAC as it was seeded.
 */
package app.installer.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Application;
import android.os.Looper;
import app.api.callback.DeviceInfo;
import app.api.callback.DeviceType;
import app.install.software.InstallKeys;
import app.install3.SetupKeys;
import app.parsers.ReadOnlyHomeParser;
import app.ui4.ErrorCallback;
import app.ui4.HomeController;
import app.ui4.ResultCallback;
import app.weather.install.ApiUrls;
import app.weather.install.DeviceParamsRequest;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import auth.Scope;
import cloud.CloudServer;
import cloud.CloudState;
import json.mapping.ParametersMapper;
import okhttp3.OkHttpClient;
import request.keys.ServiceKeys;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The station install's configuration check starts with the duplicate-MAC check (checkdoublemac, with the user's
 * and the station's tokens): the stand-in knows one station of that MAC, so the station keeps its MAC and the
 * flow goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewDeviceIdRequestTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server with
     * empty cloud state.
     */
    private final CloudServer cloud = new CloudServer();

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so no server outlives the test that started
        // it.
        cloud.stop();
    }

    @Test
    public void aStationOfAKnownMacKeepsItAndTheFlowGoesOn() throws Exception {
        cloud.start(0);
        CloudState state = cloud.state();
        // The user's token carries read_station and write_station; the session below returns it
        // from currentHome.
        CloudState.Token user = state.issueToken(state.createAccount("ana@example.com", "s3cret-pass"),
                Arrays.asList("read_station", "write_station"));
        CloudState.Device station = new CloudState.Device();
        station.id = "70:ee:50:00:00:01";
        station.type = "NAMain";
        // Keyed by the station id, so the cloud state knows exactly one device with this MAC.
        state.devices.put(station.id, station);
        // A token bound to this station; the first block passes it to the flow under
        // deviceApiTokenKey.
        String deviceToken = state.issueDeviceToken(station);
        HomeController session = new HomeController() {
            @Override public void onSuccessHandler(ErrorCallback callback) { }
            @Override public void start() { }
            // Calls the callback's onFailure2 at once instead of holding it, the same way SignedIn
            // does in the weather-map test.
            @Override public void onErrorHandler(ErrorCallback callback) { callback.onFailure2(); }
            @Override public void requestUpdate(String nameId, String proUserId, EnumSet<Scope> scopes, ErrorCallback callback) { }
            @Override public void requestSelect(String tag, String cookie, ResultCallback<String> callback) { }
            @Override public String currentHome() { return user.accessToken; }
            @Override public boolean isReady() { return true; }
        };
        DeviceInfo app = new DeviceInfo() {
            @Override public String getName() { return "1.0"; }
            @Override public int getId() { return 0; }
            @Override public DeviceType getType() { return DeviceType.WeatherStation; }
        };
        // Both ApiUrls arguments are the local server's /api path, so this client's requests reach
        // the seeded cloud state.
        DeviceParamsRequest api = new DeviceParamsRequest(session, new app.http.OkHttpNetworkClient(new OkHttpClient()), app,
                new ParametersMapper(), new ApiUrls(cloud.baseUrl() + "/api", cloud.baseUrl() + "/api"), new ReadOnlyHomeParser());

        // Only the last block counts this down, so a count of 0 proves control got past
        // NewDeviceIdRequest.
        CountDownLatch reached = new CountDownLatch(1);
        // A one-element array lets the anonymous block hand its result back, because captured
        // locals must be effectively final.
        String[] mac = new String[1];
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Block() {
            @Override
            public void start() {
                setParameter(InstallKeys.weatherLegacyApiKey, (Object) api);
                setParameter(ServiceKeys.deviceApiTokenKey, (Object) deviceToken);
                setParameter(SetupKeys.obvezaDeviceFirmwareVersion, 142L);
                setParameter(SetupKeys.newDeviceMacAddress, (Object) station.id);
                // Calling done() ends this block so the sequence can move on to
                // NewDeviceIdRequest; without it the flow would stop here.
                done();
            }
        });
        flow.append(new NewDeviceIdRequest());
        flow.append(new Block() {
            @Override
            public void start() {
                // Read after NewDeviceIdRequest has run, so any change it made to the MAC
                // parameter shows in the assertion.
                mac[0] = (String) getParameter(SetupKeys.newDeviceMacAddress);
                reached.countDown();
            }
        });

        flow.startExecution(new WorkflowController());
        // At most 100 rounds of idling the main looper and then waiting 100 ms, about 10 s in all.
        // The loop stops as soon as the latch reaches 0.
        for (int i = 0; i < 100 && reached.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            reached.await(100, TimeUnit.MILLISECONDS);
        }

        assertTrue("the flow did not go on after the check", reached.getCount() == 0);
        // The seeded MAC coming back unchanged shows the request kept it for a MAC the cloud
        // already knows.
        assertEquals(station.id, mac[0]);
    }
}
