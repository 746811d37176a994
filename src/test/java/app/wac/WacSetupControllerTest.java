package app.wac;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.net.*;
import android.net.nsd.*;
import android.net.wifi.WifiInfo;
import android.os.Looper;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import app.di2.AppComponent;
import app.hardware.install.InstallViewRegistry;
import app.install3.SetupKeys;
import app.kit.ui.BlockPresenter;
import app.location.WifiNetwork;
import app.workflow.*;
import app.workflow2.WorkflowController;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.installer.data.WifiSecurity;
import discovery.*;
import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.*;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import app.start.DeviceHost;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import setup2.SetupBlock;
import wac.WacConstants;
import wacdevice.WacAccessory;
import wifi.WifiNetworkMonitorHolder;

/**
 * P6.4: the WAC install flow's WAC step (WacSetupController) runs the app's WAC manager
 * (DiscoveryModule.wacManager, from the app's graph: AppComponent.wifiScanner): access point, Bonjour, /auth-setup,
 * encrypted /config, back home, Bonjour, /configured; SUCCESS with the device MAC. The accessory is
 * the stand-in wacdevice.WacAccessory; the test plays Android's Wi-Fi and NSD. The progress page is
 * the app's (InstallViewRegistry, ProductInstallFragment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WacSetupControllerTest {
    static final String TYPE = "_mfi-config._tcp.";

    @Test
    public void wacRunConfiguresTheAccessory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        WacSetupFlow manager = ((AppComponent) ((WeatherApplication) app).generatedComponent())
                .wifiScanner();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get(); // foreground: the Wi-Fi monitor registers
        wifi(100, "Maison", "aa:bb:cc:dd:ee:01");
        try (WacAccessory device = new WacAccessory("70:EE:50:A1:B2:C3")) {
            Object[] mac = new Object[1];
            CountDownLatch end = new CountDownLatch(1);
            BlockPresenter screens = new InstallViewRegistry(activity, new FrameLayout(activity), new Toolbar(activity));
            SequenceBlock flow = new SequenceBlock();
            flow.append(chosenNetwork(screens, manager));
            flow.append(new WacSetupController().addResultBranch(WacSetupController.State.SUCCESS, new Block() {
                public void start() { mac[0] = getParameter(SetupKeys.deviceMacAddress); end.countDown(); }
            }));
            flow.startExecution(new WorkflowController());

            ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
            ConnectivityManager.NetworkCallback join = waitFor(() -> shadowOf(cm).getNetworkCallbacks().stream()
                    .filter(c -> c instanceof wifi.NetworkRequestCallback).findFirst().orElse(null));
            join.onAvailable(wifi(101, "Weather Station-a1b2c3", "70:ee:50:a1:b2:c3")); // the AP request is met
            announce(app, device);                                  // on the accessory's access point
            waitFor(() -> manager.num == 8 ? true : null);          // back home: the next scan waits 10 s
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            announce(app, device);                                  // the configured accessory, at home
            assertTrue(end.await(10, TimeUnit.SECONDS));
            assertNotNull(screens.getBlockView(app.install.ProductInstallScreen.class)); // the progress page showed
            assertEquals("70:ee:50:a1:b2:c3", mac[0]);
            assertEquals("Maison|secret 42|Weather Station|true",
                    device.ssid + "|" + device.password + "|" + device.name + "|" + device.configured);
        }
    }

    /** Android reports a connected Wi-Fi network to the app's network monitor. */
    /** The steps before the WAC step: the install screens, the WAC manager, the accessory and the chosen network. */
    static Block chosenNetwork(BlockPresenter screens, WacSetupFlow manager) {
        return new Block() {
            public void start() {
                setParameter(BlockPresenter.viewRegistryKey, screens);
                setParameter(WacConstants.managerTag, manager);
                setParameter(WacConstants.accessoryTag, new SetupBlock());
                setParameter(SetupKeys.selectedWifi, new WifiNetwork("Maison", 6, WifiSecurity.Security.WPA2));
                setParameter(SetupKeys.wifiPassword, "secret 42");
                done();
            }
        };
    }

    static Network wifi(int id, String ssid, String bssid) {
        Network network = ShadowNetwork.newInstance(id);
        ((ShadowNetwork) Shadow.extract(network)).setSocketFactory(javax.net.SocketFactory.getDefault());
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        ShadowNetworkCapabilities shadow = Shadow.extract(caps);
        shadow.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadow.setTransportInfo(new WifiInfo.Builder().setSsid(ssid.getBytes()).setBssid(bssid).build());
        WifiNetworkMonitorHolder.instance.monitor.networkCallback.onCapabilitiesChanged(network, caps);
        return network;
    }

    /** Android's NSD finds the accessory's setup service and resolves it to the accessory. */
    static void announce(Application app, WacAccessory device) throws Exception {
        ShadowNsdManager nsd = shadowOf(app.getSystemService(NsdManager.class));
        Supplier<NsdManager.DiscoveryListener> browsing = () -> last(nsd.getDiscoveryListeners(TYPE));
        waitFor(browsing);
        shadowOf(Looper.getMainLooper()).idle(); // the scan timer's first tick restarts the browse
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("Weather Station-a1b2c3");
        found.setServiceType(TYPE);
        waitFor(browsing).onServiceFound(found);
        NsdManager.ResolveListener resolve = waitFor(() -> last(nsd.getResolveListeners(found)));
        ReflectionHelpers.callInstanceMethod(nsd, "removeResolveListener", // answered: the system drops it
                ReflectionHelpers.ClassParameter.from(NsdManager.ResolveListener.class, resolve));
        found.setHost(InetAddress.getLoopbackAddress());
        found.setPort(device.port());
        found.setAttribute("deviceid", device.deviceId);
        resolve.onServiceResolved(found);
    }

    static <T> T last(List<T> l) { return l == null || l.isEmpty() ? null : l.get(l.size() - 1); }

    static <T> T waitFor(Supplier<T> what) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            T value = what.get();
            if (value != null) return value;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /**
     * P6.4: the install flow leaves the WAC step while the phone waits for the accessory's access point
     * (the workflow cancels its current step); when the access point comes later, the WAC run does not
     * go on to the accessory.
     */
    @Test
    public void cancellingTheStepEndsTheWacRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        WacSetupFlow manager = ((AppComponent) ((WeatherApplication) app).generatedComponent())
                .wifiScanner();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WifiNetworkMonitorHolder.instance.monitor.networkCallback.onLost(ShadowNetwork.newInstance(101)); // an earlier run's AP
        wifi(100, "Maison", "aa:bb:cc:dd:ee:01");
        BlockPresenter screens = new InstallViewRegistry(activity, new FrameLayout(activity), new Toolbar(activity));
        WorkflowController workflow = new WorkflowController();
        SequenceBlock flow = new SequenceBlock();
        flow.append(chosenNetwork(screens, manager));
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
        join.onAvailable(wifi(101, "Weather Station-a1b2c3", "70:ee:50:a1:b2:c3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, manager.num);                             // no Bonjour search for the accessory
    }
}
