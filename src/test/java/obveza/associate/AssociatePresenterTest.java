/*
 * Sets up a signed-in TestCloud whose state holds a station device with a secret, a module device
 * and a home that contains only the station. A DeviceClientImpl is then logged in as the station.
 * A SequenceBlock runs three blocks in order: one puts the client and the module address into the
 * flow parameters, then AssociatePresenter runs, then a last block counts down a latch when
 * reached. The test waits on that latch and checks that the home now holds the module bridged to
 * the station.
 */
package obveza.associate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.install3.SetupKeys;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import cloud.CloudState;
import cloud.TestCloud;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.impl.DeviceClientImpl;
import com.dordatix.device.impl.DeviceUrlBuilderImpl;
import request.keys.ServiceKeys;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Add modules to a station, the association step of the module-add flow (BlockFactory:
 * coupling, then AssociatePresenter): with the station's client (logged in to the station, as the
 * flow store holds it under deviceClientApiKey) and the coupled module's id, the step has the
 * backend associate the module with the station, which puts it in the station's home, and the flow
 * goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class AssociatePresenterTest {

    private static final String STATION = "70:ee:50:aa:bb:01";
    private static final String MODULE = "02:00:00:aa:bb:02";
    /**
     * The station's device secret on the server; the login below presents the same value.
     */
    private static final String SECRET = "0123456789abcdef";

    private TestCloud cloud;

    @After
    public void tearDown() {
        // cloud stays null if TestCloud setup threw, and this guard keeps tearDown from hiding
        // that failure under a NullPointerException.
        if (cloud != null) {
            cloud.close();
        }
    }

    @Test
    public void theCoupledModuleJoinsTheStationsHome() throws Exception {
        cloud = new TestCloud().signIn();
        CloudState state = cloud.server.state();
        CloudState.Device station = new CloudState.Device();
        station.id = STATION;
        station.type = "NAMain";
        station.secret = SECRET;
        state.devices.put(STATION, station);
        CloudState.Device module = new CloudState.Device();
        module.id = MODULE;
        module.type = "NAModule1";
        // The module is known to the server as a device but sits in no home, so only the
        // association can put it into the station's home.
        state.devices.put(MODULE, module);
        CloudState.Home home = state.createHome(cloud.account, "Maison");
        state.addModule(home, STATION, "NAMain", "Salon", null, null);

        String base = cloud.baseUrl();
        // Every endpoint points at the local server, the client values are fixed test strings, and
        // no refresh-token handler is given.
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
        DeviceClientImpl client = new DeviceClientImpl(cloud.httpClient, config, TestCloud.appParameters(), new DeviceUrlBuilderImpl(base), cloud.auth);
        CountDownLatch login = new CountDownLatch(1);
        // onFailure returns false and leaves the latch untouched, so a failed login shows up as
        // the timeout in the assertion below.
        client.login(STATION, SECRET, new DeviceClient.DeviceResponse<String>() {
            @Override public void onSuccess(String token) { login.countDown(); }
            @Override public boolean onFailure(RequestError error) { return false; }
        });
        assertTrue("the station did not log in", login.await(5, TimeUnit.SECONDS));

        CountDownLatch end = new CountDownLatch(1);
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Block() {
            @Override
            public void start() {
                // The parameters are set before done(), so the next block, AssociatePresenter,
                // finds them in the flow.
                setParameter(ServiceKeys.deviceClientApiKey, client);
                setParameter(SetupKeys.deviceMacAddress, MODULE);
                done();
            }
        });
        flow.append(new AssociatePresenter());
        flow.append(new Block() {
            @Override
            public void start() {
                // Does not call done(): reaching start is enough to show the flow moved past
                // AssociatePresenter.
                end.countDown();
            }
        });

        // The assertions wait on latches rather than assuming the flow has finished when this call
        // returns.
        flow.startExecution(new WorkflowController());

        assertTrue("the flow did not go on after the association", end.await(5, TimeUnit.SECONDS));
        CloudState.Module associated = home.modules.get(MODULE);
        assertNotNull("the module is not in the station's home", associated);
        // The module's bridge must be the station's address.
        assertEquals(STATION, associated.bridge);
    }
}
