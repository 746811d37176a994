/*
 * Runs single install steps inside a minimal SequenceBlock against a local cloud server and checks
 * that the flow moved past them. The association test seeds the cloud with a station, a module and
 * a home holding only the station, logs a DeviceClientImpl in as the station, and after
 * AssociateModulesPresenter has run reads the home's modules to find the module attached with the
 * station as its bridge. The naming test signs a TokenManager in with a token issued directly by
 * the server and only checks that ModuleNameStep lets the flow go on. Both put their inputs in the
 * flow store through a set-up block, and runAfter drives the main looper while waiting.
 */
package associate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;

import app.dashboard.RouteHandler;
import app.di.WeatherStationDescriptor;
import app.hardware.install.InstallViewRegistry;
import app.install.software.InstallKeys;
import app.install3.SetupKeys;
import app.keys.FeatureKeys;
import app.kit.ui.BlockPresenter;
import app.location.ModuleInfo;
import app.parsers.ReadOnlyHomeParser;
import app.weather.install.ApiUrls;
import app.weather.install.DeviceParamsRequest;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import auth.TokenManager;
import auth.TokenResponse;
import cloud.CloudServer;
import cloud.CloudState;
import cloud.TestCloud;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.impl.DeviceClientImpl;
import com.dordatix.device.impl.DeviceUrlBuilderImpl;
import json.mapping.ParametersMapper;
import okhttp3.OkHttpClient;
import request.keys.ServiceKeys;
import setup.ModuleNameStep;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The station install flow's association step (InstallFlows: module scan, then
 * AssociateModulesPresenter) has the backend associate each module found on the station, by its id,
 * with the station; the modules found have no name yet. The naming step after it (NameStationStep, then
 * ModuleNameStep) ends even when the cloud refuses the default module name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssociateModulesPresenterTest {

    /**
     * Ids used both as keys of the cloud's devices and as the values the flow hands to the steps.
     */
    private static final String STATION = "70:ee:50:aa:bb:01";
    private static final String MODULE = "02:00:00:aa:bb:02";
    /**
     * Set as the station's secret on the cloud side and passed again to the station login, so the
     * two must match.
     */
    private static final String SECRET = "0123456789abcdef";

    /**
     * Kept in a field so tearDown can close it even when a test fails midway.
     */
    private TestCloud cloud;

    @After
    public void tearDown() {
        if (cloud != null) {
            cloud.close();
        }
    }

    @Test
    public void theFoundModuleIsAssociatedByItsId() throws Exception {
        cloud = new TestCloud().signIn();
        CloudState state = cloud.server.state();
        CloudState.Device station = new CloudState.Device();
        station.id = STATION;
        station.type = "NAMain";
        station.secret = SECRET;
        // Registered under their ids so the cloud knows both devices; only the station gets a
        // secret.
        state.devices.put(STATION, station);
        CloudState.Device module = new CloudState.Device();
        module.id = MODULE;
        module.type = "NAModule1";
        state.devices.put(MODULE, module);
        CloudState.Home home = state.createHome(cloud.account, "Maison");
        // Only the station is placed in the home; the module can end up there only through the
        // step under test, which the final assertions check.
        state.addModule(home, STATION, "NAMain", "Salon", null, null);

        String base = cloud.baseUrl();
        AuthConfiguration config = new AuthConfiguration() {
            @Override public String getTokenUrl() { return base + "/oauth2/token"; }
            @Override public String getAuthorizeUrl() { return base + "/oauth2/authorize"; }
            @Override public String getRevokeUrl() { return base + "/oauth2/revoke"; }
            @Override public String getClientId() { return "test-client"; }
            @Override public String getClientSecret() { return "test-secret"; }
            @Override public String getPlatformKey() { return "test-mgt"; }
            @Override public String getAuthenticationPrefix() { return null; }
            @Override public RefreshTokenInterface getRefreshTokenInterface() { return null; }
        };
        // The client uses the same base URL, HTTP client and auth as the signed-in test cloud.
        DeviceClientImpl client = new DeviceClientImpl(cloud.httpClient, config, TestCloud.appParameters(), new DeviceUrlBuilderImpl(base), cloud.auth);
        CountDownLatch login = new CountDownLatch(1);
        // The login must finish before the flow starts; the callback counts down only on success,
        // so a failed login shows as the five-second timeout below.
        client.login(STATION, SECRET, new DeviceClient.DeviceResponse<String>() {
            @Override public void onSuccess(String token) { login.countDown(); }
            @Override public boolean onFailure(RequestError error) { return false; }
        });
        assertTrue("the station did not log in", login.await(5, TimeUnit.SECONDS));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A real view registry on a Robolectric activity, so the step shows its screens as it
        // would in the app.
        BlockPresenter screens = new InstallViewRegistry(activity, new FrameLayout(activity), new Toolbar(activity));
        ArrayList<ModuleInfo> found = new ArrayList<>();
        found.add(new ModuleInfo(MODULE, ModuleInfo.ModuleType.ADDITIONAL, 0)); // as the module scan reads it
        runAfter(new Block() {
            @Override
            public void start() {
                setParameter(BlockPresenter.viewRegistryKey, screens);
                setParameter(ServiceKeys.deviceClientApiKey, client);
                setParameter(SetupKeys.moduleList, found);
                done();
            }
        }, new AssociateModulesPresenter(), "the flow did not go on after the association");
        // Read from the cloud's state only after the flow went on, so the step's requests have
        // already reached the server.
        CloudState.Module associated = home.modules.get(MODULE);
        assertNotNull("the module is not in the station's home", associated);
        // The bridge equal to the station id shows the module was attached through the station.
        assertEquals(STATION, associated.bridge);
    }

    @Test
    public void aRefusedDefaultModuleNameStillEndsTheNamingStep() throws Exception {
        // The naming step after the association (InstallFlows: NameStationStep, then ModuleNameStep)
        // for a station that the account's homes do not hold: the cloud refuses the name.
        CloudServer server = new CloudServer();
        // Port 0 lets the server pick a free port, which baseUrl then reports.
        server.start(0);
        try {
            // The token is created on the server for a fresh account with the read and write
            // station scopes, without an OAuth exchange.
            CloudState.Token token = server.state().issueToken(server.state().createAccount(TestCloud.EMAIL,
                    TestCloud.PASSWORD), List.of("read_station", "write_station"));
            TokenManager session = new TokenManager(null, null);
            TokenResponse signedIn = new TokenResponse();
            signedIn.accessToken = token.accessToken;
            signedIn.refreshToken = token.refreshToken;
            // Gives the stored token an hour of validity, far longer than the test runs.
            signedIn.expiresIn = 3600L;
            session.storeToken(signedIn);
            Application app = RuntimeEnvironment.getApplication();
            // Both ApiUrls arguments point at the same /api path of this server.
            String api = server.baseUrl() + "/api";
            DeviceParamsRequest request = new DeviceParamsRequest(session, new app.http.OkHttpNetworkClient(new OkHttpClient()),
                    new WeatherStationDescriptor(new RouteHandler<>(app)), new ParametersMapper(), new ApiUrls(api, api), new ReadOnlyHomeParser());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            BlockPresenter screens = new InstallViewRegistry(activity, new FrameLayout(activity), new Toolbar(activity));
            runAfter(new Block() {
                @Override
                public void start() {
                    setParameter(BlockPresenter.viewRegistryKey, screens);
                    setParameter(FeatureKeys.applicationContext, app);
                    setParameter(InstallKeys.weatherLegacyApiKey, request);
                    // Only the station's MAC address is set; unlike the association test, no
                    // module list is given.
                    setParameter(SetupKeys.deviceMacAddress, STATION);
                    done();
                }
            }, new ModuleNameStep(), "the flow did not go on after the refused name");
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop();
        }
    }

    /** Runs the step after the set-up block in one flow, and fails unless the flow goes on after it. */
    private static void runAfter(Block setUp, Block step, String failure) throws InterruptedException {
        // Opened by the trailing block, which runs only after the step under test has handed
        // control on.
        CountDownLatch end = new CountDownLatch(1);
        SequenceBlock flow = new SequenceBlock();
        flow.append(setUp);
        flow.append(step);
        flow.append(new Block() {
            @Override
            public void start() {
                end.countDown();
            }
        });
        flow.startExecution(new WorkflowController());

        // Up to 500 rounds of ten milliseconds, about five seconds: each round runs what the steps
        // posted to the main looper, which the test must idle by hand, and leaves time for the
        // flow's other threads.
        for (int i = 0; i < 500 && end.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One more second after the loop; the failure message names the step that did not let the
        // flow go on.
        assertTrue(failure, end.await(1, TimeUnit.SECONDS));
    }
}
