/*
 * Runs ModuleRemoveCheck as the middle block of a three-block SequenceBlock against a local
 * CloudServer, then checks the server's CloudState directly. The first block fills the flow's
 * parameters with a DeviceParamsRequest aimed at that server, the station's device token and a
 * ModuleInfo for the outdoor module. The last block only counts down a latch. The test pumps the
 * main looper until the latch opens, then checks that the outdoor module is gone and the station
 * module remains.
 */
package removal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.api.callback.DeviceInfo;
import app.api.callback.DeviceType;
import app.install.software.InstallKeys;
import app.install3.SetupKeys;
import app.location.ModuleInfo;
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
 * Add or remove modules: the last step of a module removal (after the station forgot the
 * module over Obveza) removes the module from the station in the account, with the station's device
 * token, and the add-product flow goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class ModuleRemoveCheckTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own server, and
     * tearDown stops it even after a failed assertion.
     */
    private final CloudServer cloud = new CloudServer();

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void theModuleLeavesTheStationInTheAccount() throws Exception {
        cloud.start(0);
        CloudState state = cloud.state();
        CloudState.Account account = state.createAccount("ana@example.com", "s3cret-pass");
        CloudState.Token user = state.issueToken(account, Arrays.asList("read_station", "write_station"));
        CloudState.Home home = state.createHome(account, "Home");
        CloudState.Device station = new CloudState.Device();
        station.id = "70:ee:50:00:00:01";
        station.type = "NAMain";
        state.devices.put(station.id, station);
        state.addModule(home, station.id, "NAMain", "Station", null, null);
        // The outdoor module gets station.id as the fifth argument, which the station's own entry
        // leaves null; this module's id is the one the flow is asked to remove.
        CloudState.Module outdoor = state.addModule(home, "02:00:00:00:00:02", "NAModule1", "Outdoor", station.id, null);
        // A device token for the station, separate from the user token that the session returns;
        // it is what the first block puts under deviceApiTokenKey.
        String deviceToken = state.issueDeviceToken(station);

        // The signed-in session, as the app's HomeController hands it to its requests.
        HomeController session = new HomeController() {
            @Override public void onSuccessHandler(ErrorCallback callback) { }
            @Override public void start() { }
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
        // Both ApiUrls arguments point at the same local /api path, so the request reaches this
        // test's server whichever of the two it uses.
        DeviceParamsRequest api = new DeviceParamsRequest(session, new app.http.OkHttpNetworkClient(new OkHttpClient()), app,
                new ParametersMapper(), new ApiUrls(cloud.baseUrl() + "/api", cloud.baseUrl() + "/api"), new ReadOnlyHomeParser());

        // Opens only when the block after ModuleRemoveCheck starts, so a count of zero proves the
        // sequence went past the removal.
        CountDownLatch reached = new CountDownLatch(1);
        SequenceBlock flow = new SequenceBlock();
        // What the add-product flow holds when the removal runs: the API, the station's token and
        // the module picked in the module list.
        flow.append(new Block() {
            {
                // Registered in the instance initializer, so the three keys are declared on the
                // block before flow.validate() is called.
                addInput(InstallKeys.weatherLegacyApiKey);
                addInput(ServiceKeys.deviceApiTokenKey);
                addInput(SetupKeys.moduleIdToRemove);
            }

            @Override
            public void start() {
                setParameter(InstallKeys.weatherLegacyApiKey, (Object) api);
                setParameter(ServiceKeys.deviceApiTokenKey, (Object) deviceToken);
                setParameter(SetupKeys.moduleIdToRemove, (Object) new ModuleInfo(outdoor.id, ModuleInfo.ModuleType.EXTERIOR, 0));
                // Ends this block once all three values are set; the third block never calls
                // done(), since the latch is its only signal.
                done();
            }
        });
        flow.append(new ModuleRemoveCheck());
        flow.append(new Block() {
            @Override
            public void start() {
                reached.countDown();
            }
        });
        flow.validate();

        // Precondition: the module exists before the flow runs, so the later assertNull shows that
        // the flow removed it.
        assertNotNull(state.findModule(outdoor.id));
        flow.startExecution(new WorkflowController());
        // Each of at most 100 rounds runs what has been posted to the Robolectric main looper,
        // such as network callbacks, then waits up to 100 ms on the latch, which bounds the wait
        // to about 10 seconds.
        for (int i = 0; i < 100 && reached.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            reached.await(100, TimeUnit.MILLISECONDS);
        }

        assertEquals("the flow did not go on after the removal", 0, reached.getCount());
        assertNull(state.findModule(outdoor.id));
        // Only the picked module goes; the station it was added under stays in the account.
        assertNotNull(state.findModule(station.id));
    }
}
