package app.wac;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.net.*;
import android.net.nsd.*;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import app.di2.AppComponent;
import app.hardware.install.HardwareInstallPresenter;
import app.hardware.install.InstallViewRegistry;
import app.install3.SetupKeys;
import app.kit.ui.BlockPresenter;
import app.location.WifiNetwork;
import app.workflow.*;
import app.workflow2.WorkflowController;
import cloud.CloudServer;
import cloud.TestCloud;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import com.dordatix.installer.data.WifiSecurity;
import discovery.*;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.*;
import java.util.function.Supplier;
import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import okio.Okio;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import app.start.AppStartTest;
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
 * The WAC install flow's WAC step (WacSetupController) runs the app's WAC manager
 * (DiscoveryModule.wacManager, from the app's graph: AppComponent.wifiScanner): access point, Bonjour, /auth-setup,
 * encrypted /config, back home, Bonjour, /configured; SUCCESS with the device MAC. The accessory is
 * the stand-in wacdevice.WacAccessory; the test plays Android's Wi-Fi and NSD. The progress page is
 * the app's (InstallViewRegistry, ProductInstallFragment). The first test runs the whole WAC install
 * from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WacSetupControllerTest {
    static final String TYPE = "_mfi-config._tcp.";
    static final CloudServer CLOUD = new CloudServer();

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        TestCloud.trustNewCertificate(CLOUD);
    }

    @AfterClass
    public static void forgetTheCloud() {
        TestCloud.forgetTrust();
        CLOUD.stop();
    }

    /**
     * The WAC station setup as a new user runs it: a new account without a home, on a Huawei phone on
     * its home Wi-Fi, goes from the launcher to the station install; the white station takes the WAC
     * branch: the permissions, the Wi-Fi page, the password; on its 5 GHz network the WAC explanation
     * (back returns to the Wi-Fi page), on its 2.4 GHz one none: the accessory's configuration, then
     * the search for the configured station on the LAN over mDNS (the app's dnssd on JmDNS; the station
     * is a JmDNS peer on the loopback) and the connection to it. The pairing goes no further: its first
     * frame (PingFrame) is prepared by the native Obveza library, which is not in the tree.
     */
    @Test
    public void aNewUsersWhiteStationIsConfiguredOverWacAndFoundOnTheLan() throws Exception {
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        WifiNetworkMonitorHolder.instance = null; // a new process: the monitor of an earlier test's Application is gone
        ShadowBuild.setManufacturer("huawei");
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        CLOUD.startHttps(URI.create(app.getString(R.string.ws_api_base)).getPort());
        CLOUD.state().createAccount("new@example.com", "s3cret-pass");
        AppStartTest.signIn((AppComponent) app.generatedComponent(), "new@example.com", "s3cret-pass");
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(List.of(scan("Maison", 2437),
                scan("Voisin", 2412), scan("Maison 5G", 5180)));
        DashboardActivity launcher = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent routed = waitFor(() -> { shadowOf(Looper.getMainLooper()).idle(); return shadowOf(launcher).getNextStartedActivity(); });
        assertEquals(HardwareInstallActivity.class.getName(), routed.getComponent().getClassName());
        Activity install = Robolectric.buildActivity(HardwareInstallActivity.class, routed).setup().get();
        tap(install, R.id.hardware_introduction_next_button);
        tap(install, R.id.select_color_station_white_button);
        for (int page : new int[] {R.string.LIA__ENABLE_BLUETOOTH, R.string.LIA__COM_ENABLE_LOCATION}) { // both granted
            showing(install, install.getString(page));
            showing(install, install.getString(R.string.LWI__ENABLE)).performClick();
            ShadowActivity.PermissionsRequest asked = shows(install, () -> {  // the flow waits for the answer
                ShadowActivity.PermissionsRequest last = shadowOf(install).getLastRequestedPermission();
                return last != null && app.checkSelfPermission(last.requestedPermissions[0]) != 0 ? last : null;
            });
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            install.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shown(install, R.id.view_valid_wifi_title);                 // the Wi-Fi page: its monitor tells the home Wi-Fi
        waitFor(() -> WifiNetworkMonitorHolder.instance.monitor.registered ? true : null);
        int home = ((ShadowNetwork) Shadow.extract(cm.getActiveNetwork())).getNetId();
        for (String ssid : new String[] {"Maison 5G", "Maison"}) {  // its 5 GHz network, then its 2.4 GHz one
            wifi(home, ssid, "aa:bb:cc:dd:ee:01", ssid.endsWith("5G") ? 5180 : 2437);
            shows(install, () -> install.findViewById(R.id.view_valid_wifi_current) instanceof TextView current
                    && ("\"" + ssid + "\"").contentEquals(current.getText()) ? true : null);
            tap(install, R.id.view_valid_wifi_connect);
            ((TextView) shown(install, R.id.ask_wifi_password_field)).setText("secret 42");
            tap(install, R.id.ask_wifi_password_validate);
            if (ssid.endsWith("5G")) {                              // the WAC explanation; back to the Wi-Fi page
                assertEquals(install.getString(R.string.LIA__COM_INSTALLER_SCAN_WAC_TITLE),
                        ((TextView) shown(install, R.id.instruction_title_textview)).getText().toString());
                install.onBackPressed();
            }
        }
        try (WacAccessory device = new WacAccessory("70:EE:50:A1:B2:C3");
             ServerSocket station = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             JmDNS lan = JmDNS.create(InetAddress.getLoopbackAddress(), "station")) {
            // the WAC setup has started: on 2.4 GHz no explanation waits for "Got it"
            ConnectivityManager.NetworkCallback join = waitFor(() -> shadowOf(cm).getNetworkCallbacks().stream()
                    .filter(c -> c instanceof wifi.NetworkRequestCallback).findFirst().orElse(null));
            join.onAvailable(wifi(101, "Weather Station-a1b2c3", "70:ee:50:a1:b2:c3"));
            announce(app, device);
            WacSetupFlow manager = ((HardwareInstallPresenter) ((HardwareInstallActivity) install).mPresenter).getApiClient();
            waitFor(() -> manager.num == 8 ? true : null);          // back home: the next scan waits 10 s
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            announce(app, device);
            waitFor(() -> device.configured ? true : null);
            lan.registerService(ServiceInfo.create("_obveza._tcp.local.", device.name, station.getLocalPort(), 0, 0,
                    Map.of("mac_address", "70:ee:50:a1:b2:c3")));   // the configured station on the LAN
            station.setSoTimeout(500);
            Socket paired = null;
            for (int i = 0; i < 40 && paired == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                try {
                    paired = station.accept();
                } catch (SocketTimeoutException notYet) {
                }
            }
            assertNotNull("the app did not connect to the station found on the LAN", paired);
            paired.close();
            assertEquals("Maison|secret 42|Weather Station|true",
                    device.ssid + "|" + device.password + "|" + device.name + "|" + device.configured);
        }
    }

    /**
     * What the install screen gives once its flow has run the steps queued so far (they run on the
     * flow's own thread: a page may show before its step has bound it).
     */
    static <T> T shows(Activity install, Supplier<T> what) throws InterruptedException {
        WorkflowController flow = ((HardwareInstallPresenter) ((HardwareInstallActivity) install).mPresenter).dataStore;
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            flow.context.runSync(() -> { });
            shadowOf(Looper.getMainLooper()).idle();
            return what.get();
        });
    }

    static View shown(Activity install, int id) throws InterruptedException {
        return shows(install, () -> {
            View view = install.findViewById(id);
            return view != null && view.isShown() ? view : null;
        });
    }

    /** The shown text with this text (an instruction page's button is inside its LoadingButton). */
    static View showing(Activity install, String text) throws InterruptedException {
        return shows(install, () -> {
            ArrayList<View> found = new ArrayList<>();
            install.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return found.stream().filter(v -> v.isShown() && text.contentEquals(((TextView) v).getText())).findFirst().orElse(null);
        });
    }

    static void tap(Activity install, int id) throws InterruptedException {
        shown(install, id).performClick();
    }

    static ScanResult scan(String ssid, int frequency) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        result.frequency = frequency;
        result.level = -50;
        return result;
    }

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

    /** Android reports a connected Wi-Fi network (2.4 GHz) to the app's network monitor. */
    static Network wifi(int id, String ssid, String bssid) {
        return wifi(id, ssid, bssid, 2437);
    }

    static Network wifi(int id, String ssid, String bssid, int frequency) {
        Network network = ShadowNetwork.newInstance(id);
        ((ShadowNetwork) Shadow.extract(network)).setSocketFactory(javax.net.SocketFactory.getDefault());
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        ShadowNetworkCapabilities shadow = Shadow.extract(caps);
        shadow.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        WifiInfo info = new WifiInfo.Builder().setSsid(ssid.getBytes()).setBssid(bssid).build();
        shadowOf(info).setFrequency(frequency);
        shadow.setTransportInfo(info);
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
     * The install flow leaves the WAC step while the phone waits for the accessory's access point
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

    /** The setup service of another accessory resolves first: the scan browses on for ours. */
    @Test
    public void anotherAccessorysServiceLeavesTheScanBrowsing() throws Exception {
        NsdManager nsdManager = RuntimeEnvironment.getApplication().getSystemService(NsdManager.class);
        BonjourDiscovery2 bonjour = new BonjourDiscovery2(null, nsdManager, null, 60_000);
        bonjour.deviceId = "70:EE:50:A1:B2:C3";
        bonjour.scanning = true;
        bonjour.startDiscovery();
        ShadowNsdManager nsd = shadowOf(nsdManager);
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("Weather Station-d4e5f6");
        found.setServiceType(TYPE);
        nsd.getDiscoveryListeners(TYPE).get(0).onServiceFound(found);
        found.setAttribute("deviceid", "70:EE:50:D4:E5:F6");
        last(nsd.getResolveListeners(found)).onServiceResolved(found);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the scan stopped", last(nsd.getDiscoveryListeners(TYPE)));
    }

    /** An accessory's answer whose header names are in lower case (HTTP's are case-blind) keeps its body. */
    @Test
    public void anAnswerWithALowerCaseContentLengthKeepsItsBody() throws Exception {
        HttpResponse answer = HttpClient.parseResponse(Okio.source(new ByteArrayInputStream(
                "HTTP/1.1 200 OK\r\ncontent-length: 3\r\n\r\nkey".getBytes(StandardCharsets.US_ASCII))));
        assertArrayEquals("key".getBytes(StandardCharsets.US_ASCII), answer.body);
    }

    /**
     * The accessory drops the connection that the phone keeps (that request fails); the next
     * request opens a new connection and gets its answer.
     */
    @Test
    public void aRequestAfterTheAccessoryDroppedTheConnectionGetsItsAnswer() throws Exception {
        try (ServerSocket device = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            device.setSoTimeout(10000);
            Thread accessory = new Thread(() -> {
                try {
                    try (Socket first = device.accept()) {
                        readHead(first);                          // dropped unanswered
                    }
                    try (Socket second = device.accept()) {
                        readHead(second);
                        second.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n"
                                .getBytes(StandardCharsets.US_ASCII));
                    }
                } catch (IOException e) {
                    // no second connection came
                }
            });
            accessory.setDaemon(true);
            accessory.start();
            HttpClient client = new HttpClient(null);
            HttpRequest.HttpRequestBuilder request = HttpRequest.newBuilder();
            request.address = new InetSocketAddress(InetAddress.getLoopbackAddress(), device.getLocalPort());
            request.path = "/configured";
            List<Object> results = new ArrayList<>();
            HttpClient.HttpResponseCallback callback = new HttpClient.HttpResponseCallback() {
                public void onResponse(HttpResponse response) { results.add(response.status.statusCode); }
                public void onFailure(IOException e) { results.add("failed"); }
            };
            new HttpRequestTask(client, request.build(), callback).run();
            new HttpRequestTask(client, request.build(), callback).run();
            assertEquals(List.of("failed", 200), results);
        }
    }

    /** Reads a request up to the blank line that ends its head. */
    static void readHead(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        StringBuilder head = new StringBuilder();
        for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) != -1; ) head.append((char) b);
    }
}
