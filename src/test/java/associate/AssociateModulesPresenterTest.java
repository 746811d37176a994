package associate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;

import app.hardware.install.InstallViewRegistry;
import app.install3.SetupKeys;
import app.kit.ui.BlockPresenter;
import app.location.ModuleInfo;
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

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * P5.1: the station install flow's association step (InstallFlows: module scan, then
 * AssociateModulesPresenter) has the backend associate each module found on the station, by its id,
 * with the station; the modules found have no name yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssociateModulesPresenterTest {

    private static final String STATION = "70:ee:50:aa:bb:01";
    private static final String MODULE = "02:00:00:aa:bb:02";
    private static final String SECRET = "0123456789abcdef";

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
        state.devices.put(STATION, station);
        CloudState.Device module = new CloudState.Device();
        module.id = MODULE;
        module.type = "NAModule1";
        state.devices.put(MODULE, module);
        CloudState.Home home = state.createHome(cloud.account, "Maison");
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
        DeviceClientImpl client = new DeviceClientImpl(cloud.httpClient, config, TestCloud.appParameters(), new DeviceUrlBuilderImpl(base), cloud.auth);
        CountDownLatch login = new CountDownLatch(1);
        client.login(STATION, SECRET, new DeviceClient.DeviceResponse<String>() {
            @Override public void onSuccess(String token) { login.countDown(); }
            @Override public boolean onFailure(RequestError error) { return false; }
        });
        assertTrue("the station did not log in", login.await(5, TimeUnit.SECONDS));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BlockPresenter screens = new InstallViewRegistry(activity, new FrameLayout(activity), new Toolbar(activity));
        ArrayList<ModuleInfo> found = new ArrayList<>();
        found.add(new ModuleInfo(MODULE, ModuleInfo.ModuleType.ADDITIONAL, 0)); // as the module scan reads it
        CountDownLatch end = new CountDownLatch(1);
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Block() {
            @Override
            public void start() {
                setParameter(BlockPresenter.viewRegistryKey, screens);
                setParameter(ServiceKeys.deviceClientApiKey, client);
                setParameter(SetupKeys.moduleList, found);
                done();
            }
        });
        flow.append(new AssociateModulesPresenter());
        flow.append(new Block() {
            @Override
            public void start() {
                end.countDown();
            }
        });
        flow.startExecution(new WorkflowController());

        for (int i = 0; i < 500 && end.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("the flow did not go on after the association", end.await(1, TimeUnit.SECONDS));
        CloudState.Module associated = home.modules.get(MODULE);
        assertNotNull("the module is not in the station's home", associated);
        assertEquals(STATION, associated.bridge);
    }
}
