package app.device.reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.kit.ui.BlockPresenter;
import app.kit.ui.ViewCallbacks;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.impl.DeviceInstalledResponse;
import com.dordatix.device.impl.FirmwareInfo;
import request.keys.ServiceKeys;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Station hardware installation, the installation status check of the install flows
 * (InstallFlows' setupFlow, DeviceResetSwitch = InstallCheckPresenter): the cloud says the
 * station is already installed in a home the user cannot reach and that is not empty; the flow
 * goes on with the reset-or-invitation branch (NO_ACCESS_HOME_NOT_EMPTY), not with the
 * user-has-access one, and the install page is told the check is done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class InstallCheckPresenterTest {

    static final List<String> pageEvents = new CopyOnWriteArrayList<>();

    /** The install page as the flow's registry builds it. */
    public static final class Page implements InstallCheckView {
        @Override public void onInstallCheckDone() { pageEvents.add("done"); }
        @Override public void onBackPressed() { }
        @Override public void onDismiss() { }
        @Override public void onRefresh() { }
        @Override public boolean isReady() { return true; }
    }

    static final class Screens extends BlockPresenter {
        @Override public void post(Runnable runnable) { runnable.run(); }
        @Override public <T extends ViewCallbacks> T getBlockView(Class<T> askedBlockView) { return null; }
        @Override public void setMode(ShowMode value) { }
        @Override public void setTitle(String s) { }
        @Override public void setNavIconVisible(boolean visible) { }
        @Override public void showBlockView(ViewCallbacks blockView) { }
    }

    /** The cloud's device client: the station is installed, the user has no access, the home is not empty. */
    static final class Cloud implements DeviceClient {
        @Override
        public void isDeviceInstalled(DeviceResponse<DeviceInstalledResponse> response) {
            response.onSuccess(DeviceInstalledResponse.builder().setInstalled(true).setHasAccessToHome(false)
                    .setHomeEmpty(false).setResetNextInstall(false).setDoesSupportHome(true).build());
        }

        @Override public void login(String username, String password, DeviceResponse<String> response) { }
        @Override public void getFirmwareInfo(String currentFw, String hwVersion, DeviceResponse<FirmwareInfo> response) { }
        @Override public void upsertPlace(String timezone, Double longitude, Double latitude, Double altitude, DeviceResponse<Void> response) { }
        @Override public void upsertPlaceFromIp(DeviceResponse<Void> response) { }
        @Override public void selfReset(DeviceResponse<Void> response, boolean keepNetworkParameters) { }
    }

    private static Block mark(String name, List<String> taken, CountDownLatch end) {
        return new Block() {
            @Override
            public void start() {
                taken.add(name);
                end.countDown();
            }
        };
    }

    @Test
    public void aStationInAnotherNonEmptyHomeTakesTheResetOrInviteBranch() throws Exception {
        pageEvents.clear();
        Screens screens = new Screens();
        screens.bindView(InstallCheckView.class, Page.class);
        List<String> taken = new CopyOnWriteArrayList<>();
        CountDownLatch end = new CountDownLatch(1);
        InstallCheckPresenter check = new InstallCheckPresenter();
        for (InstallCheckPresenter.InstallState state : InstallCheckPresenter.InstallState.values()) {
            check.addBranch(state, mark(state.name(), taken, end));
        }
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Block() {
            @Override
            public void start() {
                setParameter(BlockPresenter.viewRegistryKey, screens);
                setParameter(ServiceKeys.deviceClientApiKey, new Cloud());
                done();
            }
        });
        flow.append(check);

        flow.startExecution(new WorkflowController());

        assertTrue("no branch was taken", end.await(5, TimeUnit.SECONDS));
        assertEquals("NO_ACCESS_HOME_NOT_EMPTY", taken.get(0));
        for (int i = 0; i < 200 && pageEvents.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("done", pageEvents.get(0));
    }
}
