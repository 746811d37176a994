/*
 * Runs a GetInstallStatus block whose device client is a dynamic proxy that only answers
 * isDeviceInstalled, and checks which case block the answer leads to. The answer says the station
 * is installed, the user has no access to its home, and that home is not empty. Each case is a
 * Reached block that counts down its own latch when it runs. The test waits on the expected latch,
 * then checks that the other two are still at one. The view manager runs UI work inline, and the
 * status page is bound by class.
 */
package com.dordatix.android.kit.weather.install.hardware.reset.installstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dordatix.device.DeviceClient;
import com.dordatix.device.impl.DeviceInstalledResponse;
import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.installer.request.android.block.reset.GetInstallStatusContract;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Station hardware installation, the installation check of the kit flow
 * (HardwareInstallWorkflowFactory.installationStatusWorkflow): a station already installed in a
 * home that is not the user's and not empty takes the reset-or-invitation branch, not the
 * has-access one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class GetInstallStatusTest {

    /**
     * Gives the block a view class to use for its contract. It always reports itself active.
     */
    public static final class StatusPage implements GetInstallStatusContract.View {
        @Override public boolean isActive() { return true; }
    }

    /**
     * Draws nothing, and runOnUi runs the runnable on the calling thread at once.
     */
    static final class Screens extends BlockViewManager {
        @Override public void showView(BlockView view) { }
        @Override public void showText(String tag) { }
        @Override public void setBusy(boolean busy) { }
        @Override public void runOnUi(Runnable runnable) { runnable.run(); }
        @Override public void refresh() { }
    }

    /**
     * A block that only marks that it ran. The latch lets the test thread wait for whichever
     * thread executes it.
     */
    static final class Reached extends Block {
        /**
         * A count still at 1 means the block never ran.
         */
        final CountDownLatch latch = new CountDownLatch(1);

        @Override
        protected void execute() {
            latch.countDown();
        }
    }

    /** The cloud's answer to isDeviceInstalled; every other call is not expected here. */
    @SuppressWarnings("unchecked")
    static DeviceClient cloud(DeviceInstalledResponse answer) {
        // The handler checks only the method name, so any other call on the client throws
        // UnsupportedOperationException and fails the flow visibly.
        return (DeviceClient) Proxy.newProxyInstance(DeviceClient.class.getClassLoader(), new Class<?>[]{DeviceClient.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("isDeviceInstalled")) {
                        ((DeviceClient.DeviceResponse<DeviceInstalledResponse>) args[0]).onSuccess(answer);
                        // Null is the proxy's return value, which fits only a method without a
                        // primitive return type.
                        return null;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    @Test
    public void aStationInAnotherNonEmptyHomeAsksForResetOrInvitation() throws InterruptedException {
        Screens screens = new Screens();
        screens.bindViewClass(GetInstallStatusContract.View.class, StatusPage.class);
        BaseContext context = new BaseContext();
        context.parameters.setValue(BlockViewManager.blockViewManagerParameter, screens);
        // Installed with no access to a non-empty home: this combination should select
        // NO_ACCESS_HOME_NOT_EMPTY.
        context.parameters.setValue(RequestParameters.deviceClientApi, cloud(DeviceInstalledResponse.builder()
                .setInstalled(true).setHasAccessToHome(false).setHomeEmpty(false)
                .setResetNextInstall(false).setDoesSupportHome(true).build()));
        Reached hasAccess = new Reached();
        Reached resetOrInvitation = new Reached();
        Reached reset = new Reached();

        // Each status maps to its own Reached block, so the latch that moves shows which case was
        // chosen.
        new Workflow().addBlock(new GetInstallStatus()
                        .addCase(GetInstallStatus.InstallationStatus.USER_HAS_ACCESS, hasAccess)
                        .addCase(GetInstallStatus.InstallationStatus.NO_ACCESS_HOME_EMPTY, reset)
                        .addCase(GetInstallStatus.InstallationStatus.NO_ACCESS_HOME_NOT_EMPTY, resetOrInvitation))
                .start(context);

        // Waits up to five seconds. A false result means the expected branch never ran.
        assertTrue("the reset-or-invitation branch was not taken", resetOrInvitation.latch.await(5, TimeUnit.SECONDS));
        // Counts still at 1 show that neither of the other branches ran as well.
        assertEquals(1, hasAccess.latch.getCount());
        assertEquals(1, reset.latch.getCount());
    }
}
