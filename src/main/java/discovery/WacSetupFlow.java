/*
 * Drives a device through provisioning one step at a time: num holds the step, and each
 * advanceStep call starts the next one. The steps run from turning wifi off and joining the
 * requested network, through joining the device's access point, finding its service, and posting
 * setup and the /config payload. They go on through rejoining the requested network, finding the
 * device again and sending /configured, and end with a device-found event. Most steps start
 * asynchronous work whose callbacks hold this flow; routeToService, for one, stores what it found
 * and calls advanceStep. Failures call resetState, which saves num in failedStep and sets it to 0,
 * before a WacError goes out through the StepEventForwarder.
 */
package discovery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.dordatix.crypto.AESCTR;
import com.dordatix.logger.Logger;
import com.dordatix.wacmanager.WacConfiguration;
import com.dordatix.wacmanager.ui.ContextHolder;
import com.dordatix.wacmanager.ui.ProductPickedListener;
import com.dordatix.wacmanager.ui.ProductPickerActivity;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.net.SocketFactory;

import util.Strings;
import wifi.ScanEntry;
import wifi.WifiConfigUtils;
import wifi.WifiConnectivity;
import wifi.WifiToggler;

public final class WacSetupFlow
{
    public static final int NO_ERROR_CODE;
    /**
     * Least time between starting the rejoin at step 7 and the second service scan: 10 s, that is
     * 10000 ms.
     */
    public static final long BONJOUR_SCAN_DELAY_MS;
    public WacConfiguration configuration;
    /**
     * Set by routeToService at steps 4 and 8; when non-null, steps 5 and 9 replace the WacSetup
     * http client with one built on it.
     */
    public SocketFactory socketFactory;
    /**
     * Device address written by routeToService; used for setup, /config, /configured and the final
     * WacDevice.
     */
    public InetSocketAddress productAddress;
    /**
     * Saved at step 4 only and reported in the final WacDevice.
     */
    public String bssid;
    /**
     * Id found at step 4; the step-8 scan accepts only this device.
     */
    public String deviceId;
    /**
     * Service type found at step 4; picks between the /auth-setup and /and-auth-setup requests.
     */
    public String wacVersion;
    /**
     * Address at step 5; configuredAddress holds the one at step 9, and ConfigureFailureHandler
     * compares the two.
     */
    public InetSocketAddress setupAddress;
    public InetSocketAddress configuredAddress;
    public WacCallback listener;
    /**
     * Step that was running when resetState last ran; every WacError carries it.
     */
    public int failedStep;
    /**
     * Current step, 0 when idle; advanceStep moves it forward, skips some steps on newer
     * platforms, and sets 16 at the end.
     */
    public int num = 0;
    public final ContextHolder context;
    public final Handler mainHandler;
    /**
     * Time the rejoin started at step 7, or -1 when unset.
     */
    public long timer;
    /**
     * Every status, error and device event of the flow leaves through this forwarder.
     */
    public final StepEventForwarder callback;
    public final WifiConnectivity wifiHelper;
    public final WacStateListener wifiToggleListener;
    public final WacPairingListener connectionCallback;
    public final BonjourDiscovery bonjour;
    public final WacSetup wacClient;

    static {
        NO_ERROR_CODE = 0;
        BONJOUR_SCAN_DELAY_MS = TimeUnit.SECONDS.toMillis(10L);
    }

    public WacSetupFlow(WifiConnectivity wifiHelper, BonjourDiscovery bonjour, WacSetup wacClient, ContextHolder context) {
        this.context = context;
        // Used only to delay the second scan, so ConfigSendTask runs on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.timer = -1L;
        this.callback = new StepEventForwarder(this);
        this.wifiHelper = wifiHelper;
        this.wifiToggleListener = new WacStateListener(this);
        this.connectionCallback = new WacPairingListener(this);
        this.bonjour = bonjour;
        // BonjourDiscovery later casts this listener back to reach this flow.
        bonjour.listener = new BonjourScanErrorHandler(this);
        this.wacClient = wacClient;
        wacClient.listener = new ConfigureFailureHandler(this);
    }

    /**
     * Maps a wifi error from any step to a WacError. The category comes from failedStep, read
     * after resetState, so it is the step that was running; a step outside 0 to 9 throws instead
     * of reporting.
     */
    public static void notifyError(WacSetupFlow flow, int errorCode) {
        flow.resetState();
        int step = flow.failedStep;
        int category;
        // E.g. failing at step 2 or 7, a network join, gives category 1; steps 4 and 8 share
        // category 4 with the scan errors.
        switch (step) {
            case 0:
            case 1:
                category = 0;
                break;
            case 2:
            case 7:
                category = 1;
                break;
            case 3:
                category = 3;
                break;
            case 4:
            case 8:
                category = 4;
                break;
            case 5:
            case 6:
            case 9:
                category = 5;
                break;
            default:
                {
                    String message = "Error not handled at step : " + step + " errorCode : " + errorCode;
                    throw new IllegalStateException(message);
                }
        }
        int reason;
        switch (errorCode) {
            case 1:
            case 2:
            case 3:
                // Errors 1 to 3 give reason 38 only when the failed step is 1, otherwise 5; codes
                // 8 and 9 have messages but fall through to reason 0.
                reason = step == 1 ? 38 : 5;
                break;
            case 4:
            case 6:
            case 7:
                reason = 6;
                break;
            case 5:
                reason = 3;
                break;
            case 10:
            case 15:
                reason = 8;
                break;
            case 11:
            case 12:
                reason = 7;
                break;
            case 13:
                reason = 16;
                break;
            case 14:
                reason = 18;
                break;
            default:
                reason = 0;
                break;
        }
        String message;
        switch (errorCode) {
            case 1:
                message = "Fail to enable wifi, refused by the OS";
                break;
            case 2:
                message = "Fail to enable wifi due to opposite state requested at the same time";
                break;
            case 3:
                message = "Fail to enable wifi, timeout reached";
                break;
            case 4:
                message = "Wifi Scan can't be started on the current device.";
                break;
            case 5:
                message = "ACCESS_FINE_LOCATION permission required to perform a WiFi scan.";
                break;
            case 6:
                message = "Can't start scan due to location service disabled.";
                break;
            case 7:
                message = "Can't start scan: timeout reached";
                break;
            case 8:
                message = "Can't connect to the requested wifi, another connection requested with different SSID";
                break;
            case 9:
                message = "Can't connect to the requested wifi, another connection requested with different password";
                break;
            case 10:
                message = "Can't connect to the requested wifi, fail to enable network";
                break;
            case 11:
                message = "Can't connect to the requested wifi, fail to create wifi configuration";
                break;
            case 12:
                message = "Can't connect to the requested wifi, fail to add the wifi configuration";
                break;
            case 13:
                message = "Authentication failed for the requested network.";
                break;
            case 14:
                message = "Obtaining IP failed for the requested network.";
                break;
            case 15:
                message = "Can't connect to the requested wifi, fail to enable network, timeout reached";
                break;
            default:
                message = Strings.concat("Unknown error ", errorCode);
                break;
        }
        int failedStep = flow.failedStep;
        WacConfiguration configuration = flow.configuration;
        WacError wacError = new WacError(category, reason, message, failedStep, configuration);
        flow.callback.onWacError(wacError);
    }

    /**
     * Cancels pending wifi work and any scan, saves the running step in failedStep and returns to
     * idle; every error is built after it because it sets failedStep. productAddress,
     * socketFactory and the step-4 values are kept, so step 9 can still read them after calling
     * it.
     */
    public final void resetState() {
        wifiHelper.cancelAll();
        bonjour.reset();
        failedStep = num;
        num = 0;
        setupAddress = null;
        configuredAddress = null;
        timer = -1L;
    }

    /**
     * Reads num, moves it to the next step, reports that step through onStatus and starts its
     * work; a num outside 0 to 9 throws. Step 9 ends with resetState, so once the device is found
     * num is 0 and failedStep is 16.
     */
    public final void advanceStep() {
        int step = num;
        int index = 0;
        switch (step) {
            case 0:
                {
                    Logger.debug("Step : changed to STEP_DISABLING_WIFI ");
                    num = 1;
                    callback.onStatus(1);
                    // Used only from Q on, to see whether the phone is already on the requested
                    // network.
                    WifiInfo info = wifiHelper.settings.monitor.getCurrentWifiInfo();
                    // Before Q, wifi is turned off and the flow waits for wifiToggleListener; from
                    // Q on no toggle is requested.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        WifiConnectivity helper = wifiHelper;
                        WacStateListener toggleListener = this.wifiToggleListener;
                        HashMap toggleListeners = helper.enableListeners;
                        // one adapter per listener, reused for every toggle request
                        WifiToggler.WifiToggleListener adapter = (WifiToggler.WifiToggleListener) toggleListeners.get(toggleListener);
                        if (adapter == null) {
                            adapter = helper.new EnableCallbackImpl(toggleListener);
                            toggleListeners.put(toggleListener, adapter);
                        }
                        // The false asks for wifi to be turned off.
                        helper.connectionManager.requestWifiState(false, adapter);
                        break;
                    }
                    // already on the requested network: skip straight to the device AP step
                    if (info != null && WifiConfigUtils.unquote(info.getSSID()).equals(this.configuration.ssid)) {
                        // Setting num to 2 makes the recursion run the access-point join (num 3)
                        // and skip joining the network already in use; status 2 is never sent.
                        num = 2;
                        advanceStep();
                        break;
                    }
                    // Not on the requested network: the recursion runs case 1 at once, setting num
                    // to 2 and joining it.
                    advanceStep();
                    break;
                }
            case 1:
                {
                    Logger.debug("Step : changed to STEP_ENABLING_REQUESTED_WIFI_ON_SMARTPHONE ");
                    num = 2;
                    callback.onStatus(2);
                    WifiConnectivity helper = wifiHelper;
                    WacConfiguration config = this.configuration;
                    String ssid = config.ssid;
                    String password = config.password;
                    // Joins by SSID and password only, with no BSSID limits.
                    helper.connect(new ScanEntry(ssid, password, null, null, ""), connectionCallback);
                    break;
                }
            case 2:
                {
                    Logger.debug("Step : changed to STEP_CONNECTING_TO_DEVICE_AP ");
                    num = 3;
                    callback.onStatus(3);
                    // Before Q the user picks the device in ProductPickerActivity and the choice
                    // comes back by local broadcast; from Q on the access point is joined
                    // directly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        ContextHolder holder = this.context;
                        WacConfiguration config = this.configuration;
                        com.google.firebase.remoteconfig.WacSetupFlowCallback pickedCallback = new com.google.firebase.remoteconfig.WacSetupFlowCallback(this);
                        Context appContext = holder.context;
                        ProductPickedListener receiver = new ProductPickedListener(pickedCallback);
                        int requestCode = ProductPickerActivity.REQUEST_CODE;
                        LocalBroadcastManager registry = LocalBroadcastManager.getInstance(appContext.getApplicationContext());
                        IntentFilter filter = new IntentFilter("com.dordatix.wac.manager.ui#ACTION_PRODUCT_PICKED");
                        // register the receiver that is told which product the user picked
                        registry.registerReceiver(receiver, filter);
                        Intent intent = new Intent(appContext, ProductPickerActivity.class);
                        intent.putExtra("com.dordatix.wac.manager.ui#EXTRA_CONFIGURATION", config);
                        // appContext need not be an activity, and starting an activity from
                        // another context needs a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(intent);
                        break;
                    }
                    WacConfiguration config = this.configuration;
                    String accessPointSsid = config.accessPointSsid;
                    String accessPointBssid = config.bssid;
                    String bssidMask = config.bssidMask;
                    // Joins the device's access point by SSID, BSSID and BSSID mask, with no
                    // password.
                    ScanEntry entry = new ScanEntry(accessPointSsid, null, accessPointBssid, bssidMask, "");
                    wifiHelper.connect(entry, connectionCallback);
                    break;
                }
            case 3:
                {
                    Logger.debug("Step : changed to STEP_FIND_BONJOUR_SERVICE ");
                    num = 4;
                    callback.onStatus(4);
                    WacConfiguration config = this.configuration;
                    // The MAC prefix ties the scan to the device's access point; with no name or
                    // id given, any resolved service that has a device id is accepted.
                    bonjour.startScan(config.macPrefix, null, null, config.accessPointSsid);
                    break;
                }
            case 4:
                {
                    Logger.debug("Step : changed to STEP_SETTING_UP_WAC_PRODUCT ");
                    num = 5;
                    callback.onStatus(5);
                    // Saved so that a later configure failure can compare it with the address
                    // found at step 9.
                    setupAddress = this.productAddress;
                    SocketFactory factory = this.socketFactory;
                    WacSetup client = this.wacClient;
                    // A null factory keeps the current client.
                    if (factory != null) {
                        SocketFactory currentFactory = client.client.socketFactory;
                        // route the http calls through the network the product was found on
                        client.client = new HttpClient(factory);
                    }
                    String version = this.wacVersion;
                    BonjourDiscovery discovery = bonjour;
                    // A type that fits neither predicate throws, which leaves num at 5 and sends
                    // no error.
                    if (discovery.isAuthSetupVersion(version)) {
                        client.setup(this.productAddress, "/auth-setup");
                        break;
                    }
                    if (!discovery.isAndAuthSetupVersion(this.wacVersion)) {
                        throw new IllegalStateException("Setup request for an unknown wac version " + this.wacVersion);
                    }
                    client.setup(this.productAddress, "/and-auth-setup");
                    break;
                }
            case 5:
                {
                    Logger.debug("Step : changed to STEP_CONFIGURING_WAC_PRODUCT ");
                    num = 6;
                    callback.onStatus(6);
                    WacSetup client = this.wacClient;
                    InetSocketAddress address = this.productAddress;
                    WacConfiguration config = this.configuration;
                    String ssid = config.ssid;
                    String password = config.password;
                    String name = config.deviceName;
                    // Device name, SSID and password are packed into a TLV buffer that becomes the
                    // /config body.
                    byte[] payload = client.new TlvPayload(name, ssid, password).buffer.array();
                    AESCTR cipher = client.keys.keys.cipher;
                    // the payload is only encrypted when a pairing session exists
                    byte[] body = cipher != null ? cipher.encrypt(payload) : payload;
                    Logger.debug("Configure start");
                    HttpRequest.HttpRequestBuilder builder = HttpRequest.newBuilder();
                    builder.address = address;
                    builder.path = "/config";
                    builder.contentType = "application/x-tlv8";
                    builder.body = body;
                    HttpRequest request = builder.build();
                    HttpClient httpClient = client.client;
                    ConfigureCallback handler = new ConfigureCallback(client);
                    HttpRequestTask call = new HttpRequestTask(httpClient, request, handler);
                    // Queued on the client's executor; ConfigureCallback gets the response.
                    httpClient.queue.execute(call);
                    break;
                }
            case 6:
                {
                    Logger.debug("Step : changed to STEP_RECONNECTING_TO_REQUESTED_WIFI ");
                    num = 7;
                    callback.onStatus(7);
                    // Start of the rejoin; at step 8 it is checked against BONJOUR_SCAN_DELAY_MS.
                    timer = System.currentTimeMillis();
                    WifiConnectivity helper = wifiHelper;
                    String accessPointSsid = this.configuration.accessPointSsid;
                    // From Q on, saved networks are left in place.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Logger.info("network configuration removal no longer supported on Android Q");
                    } else {
                        // forget every saved network matching the device AP so the phone does not rejoin it
                        Pattern pattern = Pattern.compile(accessPointSsid);
                        WifiManager manager = helper.wifiManager;
                        List<WifiConfiguration> configuredNetworks = manager.getConfiguredNetworks();
                        // getConfiguredNetworks may return null, and then nothing is removed.
                        if (configuredNetworks != null) {
                            int size = configuredNetworks.size();
                            for (; index < size; index++) {
                                WifiConfiguration wifiConfiguration = configuredNetworks.get(index);
                                // matches() needs the whole unquoted SSID to fit, e.g. "AP-.*"
                                // removes "AP-7" but keeps "Home".
                                if (pattern.matcher(WifiConfigUtils.unquote(wifiConfiguration.SSID)).matches()) {
                                    manager.removeNetwork(wifiConfiguration.networkId);
                                }
                            }
                        }
                    }
                    WifiConnectivity connectivity = wifiHelper;
                    WacConfiguration config = this.configuration;
                    String ssid = config.ssid;
                    String password = config.password;
                    // Rejoins the requested network whether or not any saved network was removed.
                    connectivity.connect(new ScanEntry(ssid, password, null, null, ""), connectionCallback);
                    break;
                }
            case 7:
                {
                    Logger.debug("Step : changed to STEP_FINDING_BONJOUR_SERVICE_ON_REQUESTED_WIFI ");
                    num = 8;
                    callback.onStatus(8);
                    // E.g. a rejoin that ends 4000 ms after timer leaves 6000 ms, so
                    // ConfigSendTask is posted for then; after 12000 ms the scan starts at once.
                    long elapsed = System.currentTimeMillis() - timer;
                    long delay = WacSetupFlow.BONJOUR_SCAN_DELAY_MS;
                    if (elapsed > delay) {
                        WacConfiguration config = this.configuration;
                        String name = config.deviceName;
                        String ssid = config.ssid;
                        // No MAC prefix this time, and the id from step 4 limits the scan to the
                        // same device on the requested network.
                        bonjour.startScan(null, name, this.deviceId, ssid);
                        break;
                    }
                    Object[] array = new Object[1];
                    long remaining = delay - elapsed;
                    array[0] = remaining;
                    Logger.info("Connexion time not long enough to start bonjour scan, schedule in %d ms",
                            array);
                    // num stays at 8 until the posted task runs on the main thread.
                    this.mainHandler.postDelayed(new ConfigSendTask(this), remaining);
                    break;
                }
            case 8:
                {
                    Logger.debug("Step : changed to STEP_STOPPING_PRODUCT_CONFIGURATION_PROCESS ");
                    num = 9;
                    callback.onStatus(9);
                    // Saved for ConfigureFailureHandler, which compares it with setupAddress.
                    this.configuredAddress = this.productAddress;
                    SocketFactory factory = this.socketFactory;
                    WacSetup client = this.wacClient;
                    if (factory != null) {
                        SocketFactory currentFactory = client.client.socketFactory;
                        client.client = new HttpClient(factory);
                    }
                    InetSocketAddress address = this.productAddress;
                    // /configured is sent with an empty body.
                    byte[] body = new byte[0];
                    HttpRequest.HttpRequestBuilder builder = HttpRequest.newBuilder();
                    builder.address = address;
                    builder.path = "/configured";
                    builder.contentType = "application/octet-stream";
                    builder.body = body;
                    HttpRequest request = builder.build();
                    Logger.debug("Configured start");
                    HttpClient httpClient = client.client;
                    // ConfiguredCallback also gets the address the request went to.
                    ConfiguredCallback handler = new ConfiguredCallback(client, address);
                    HttpRequestTask call = new HttpRequestTask(httpClient, request, handler);
                    httpClient.queue.execute(call);
                    break;
                }
            case 9:
                Logger.debug("Step : changed to STEP_REQUESTED_WIFI_ENABLED_ON_PRODUCT ");
                // 16 marks completion; the resetState just after saves it in failedStep and sets
                // num to 0.
                num = 16;
                callback.onStatus(16);
                resetState();
                // productAddress and bssid are still set, since resetState does not clear them.
                callback.onDeviceFound(new WacDevice(this.productAddress.getAddress(), bssid, this.configuration));
                break;
            default:
                // Any other num, e.g. 16 or a negative value, throws.
                throw new IllegalArgumentException("No next step found for step: " + num);
        }
    }
}
