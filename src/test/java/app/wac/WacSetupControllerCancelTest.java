package app.wac;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import app.hardware.install.InstallViewRegistry;
import app.install3.SetupKeys;
import app.kit.ui.BlockPresenter;
import app.location.WifiNetwork;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import com.dordatix.installer.data.WifiSecurity;
import discovery.DiscoveryModule;
import discovery.WacSetupFlow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import setup2.SetupBlock;
import wac.WacConstants;
import wifi.WifiNetworkMonitorHolder;

/**
 * P6.4: the install flow leaves the WAC step while the phone waits for the accessory's access point
 * (the workflow cancels its current step); when the access point comes later, the WAC run does not
 * go on to the accessory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WacSetupControllerCancelTest {

    @Test
    public void cancellingTheStepEndsTheWacRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        WacSetupFlow manager = DiscoveryModule.wacManager(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WifiNetworkMonitorHolder.instance.monitor.networkCallback.onLost(ShadowNetwork.newInstance(101)); // an earlier run's AP
        WacSetupControllerTest.wifi(100, "Maison", "aa:bb:cc:dd:ee:01");
        BlockPresenter screens = new InstallViewRegistry(activity, new FrameLayout(activity), new Toolbar(activity));
        WorkflowController workflow = new WorkflowController();
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Block() {
            public void start() {
                setParameter(BlockPresenter.viewRegistryKey, screens);
                setParameter(WacConstants.managerTag, manager);
                setParameter(WacConstants.accessoryTag, new SetupBlock());
                setParameter(SetupKeys.selectedWifi, new WifiNetwork("Maison", 6, WifiSecurity.Security.WPA2));
                setParameter(SetupKeys.wifiPassword, "secret 42");
                done();
            }
        });
        flow.append(new WacSetupController());
        flow.startExecution(workflow);

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        ConnectivityManager.NetworkCallback join = null;
        for (int i = 0; i < 500 && join == null; i++, Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            join = shadowOf(cm).getNetworkCallbacks().stream()
                    .filter(c -> c instanceof wifi.NetworkRequestCallback).findFirst().orElse(null);
        }
        assertEquals(3, manager.num);                             // waiting for the access point
        workflow.currentStep.cancel();
        join.onAvailable(WacSetupControllerTest.wifi(101, "Weather Station-a1b2c3", "70:ee:50:a1:b2:c3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, manager.num);                             // no Bonjour search for the accessory
    }
}
