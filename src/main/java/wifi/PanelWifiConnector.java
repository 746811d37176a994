/*
 * Connects to a Wi-Fi access point with API 29 (Q) platform features, choosing one of two ways for
 * each entry. When the entry carries a BSSID and a mask, connect issues a WifiNetworkSpecifier
 * request and records it in nativeConnector.currentNetwork. Otherwise it opens
 * ExplainConnectWifiActivity, and NativeSettingsCallback and timeoutTask judge the outcome once
 * the user comes back. pickerOpen blocks new attempts while either way is pending, and reset
 * clears it along with the timeout and the activity callback.
 */
package wifi;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.MacAddress;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.PatternMatcher;
import android.util.Pair;

import com.dordatix.android.wifi.ExplainConnectWifiActivity;
import com.dordatix.logger.Logger;

import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.Q)
public class PanelWifiConnector extends WifiConnector {

    /**
     * Lifecycle callbacks can only be registered on the Application, so the application context is
     * cast to it.
     */
    public final Application application;
    /**
     * Holds the specifier network request; connect disconnects the current request before issuing
     * another.
     */
    public final NetworkConnector nativeConnector;
    public final ConnectorListener nativeListener;
    /**
     * A flag to keep its state between asynchronous connection calls
     */
    public boolean pickerOpen;
    /**
     * Lifecycle callback waiting for the return from ExplainConnectWifiActivity, or null.
     */
    public PermissionCallback panelCallback;
    public final com.google.android.material.search.CountdownStopOrPanelTimeoutTask timeoutTask;

    /**
     * Delay of 2000 ms between returning from the settings screen and the timeout check.
     */
    public static final long CONNECT_DELAY_MS = TimeUnit.SECONDS.toMillis(2);
    public PanelWifiConnector(final Context context,
                              final WifiManager wifiManager, final ConnectivityManager connectivityManager, final Handler handler, final NetworkConnector nativeConnector) {
        super(context, wifiManager, connectivityManager, handler);
        this.application = (Application) context.getApplicationContext();
        pickerOpen = false;
        timeoutTask = new com.google.android.material.search.CountdownStopOrPanelTimeoutTask(this, 2);
        this.nativeConnector = nativeConnector;
        nativeListener = new ConnectorListener(this);
    }

    @Override
    public void reset(boolean isSuccess) {
        // isSuccess is passed to WifiConnector.reset as keepNetwork, so a success keeps any
        // configuration this connector added.
        super.reset(isSuccess);
        pickerOpen = false;
        handler.removeCallbacks(timeoutTask);
        if (panelCallback != null) {
            application.unregisterActivityLifecycleCallbacks(panelCallback);
        }
        nativeConnector.listener = null;
    }

    @Override
    public final WifiInfo getWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    /**
     * Detect that device is connected to expected network ssid
     */
    @Override
    public boolean isConnectedTo(ScanEntry network) {
        // Unlike the base class, only the SSID is compared and connectivity isn't checked; missing
        // connection info counts as not connected.
        final WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null) {
            final String connectedSsid = WifiConfigUtils.unquote(info.getSSID());
            return network.ssid.equals(connectedSsid);
        }
        return false;
    }

    @Override
    public void connect(final ScanEntry entry) {
        // A pending picker or specifier request takes precedence; this call is dropped, not
        // queued.
        if (pickerOpen) {
            Logger.debug("User already looking at the native wifi picker");
            return;
        }

        String ssid = entry.ssid.toString();

        // An earlier specifier request is still held: the entry is parked in pendingNetwork2 and
        // that request is disconnected, and this call connects nothing itself.
        if (nativeConnector.currentNetwork != null) {
            pendingNetwork2 = entry;
            nativeConnector.listener = nativeListener;
            nativeConnector.disconnect();
            return;
        }

        // The BSSID and its mask are the entry's third and fourth values (WacSetupFlow's access point
        // entry: ScanEntry(ssid, null, bssid, mask, "")). Both must parse as MAC addresses, or
        // fromString throws IllegalArgumentException.
        String bssid = entry.passphrase;
        String ssidMask2 = entry.managed;

        // Need a BSSID and a BSSID mask to try the direct call

        if (bssid != null && ssidMask2 != null) {
            // Set before the request is issued, so any connect call made meanwhile returns early
            // until reset clears the flag.
            pickerOpen = true;
            nativeConnector.listener = nativeListener;
            MacAddress wifiMac = MacAddress.fromString(bssid);
            MacAddress bssidCompared = MacAddress.fromString(ssidMask2);
            nativeConnector.disconnect();
            // The SSID is matched as an advanced glob and the BSSID under the mask; because the
            // request removes NET_CAPABILITY_INTERNET, an access point without internet access
            // still qualifies.
            WifiNetworkSpecifier.Builder wifiNetworkSpecifierBuilder = WifiSpecifierFactory.newSpecifierBuilder()
                    .setSsidPattern(new PatternMatcher(ssid, PatternMatcher.PATTERN_ADVANCED_GLOB))
                    .setBssidPattern(wifiMac, bssidCompared
                    );

            WifiNetworkSpecifier wifiNetworkSpecifier = wifiNetworkSpecifierBuilder.build();
            NetworkRequest request =
                    new NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .setNetworkSpecifier(wifiNetworkSpecifier)
                            .build();

            final NetworkRequestCallback callback = new NetworkRequestCallback(nativeConnector, ssid);
            // Keep the pending request, a later connection disconnects it first
            nativeConnector.currentNetwork = new Pair<String, ConnectivityManager.NetworkCallback>(ssid, callback);
            NetworkRequests.requestNetwork(nativeConnector.connectivityManager
                    , request, callback);
            return;
        }

        // Fallback if no mac address available, no direct library call
        Logger.info("Perform connection with wifi settings panel");
        pickerState = 0;
        // Only one settings callback stays registered; a stale one is dropped before it is
        // replaced.
        if (panelCallback != null) {
            application.unregisterActivityLifecycleCallbacks(panelCallback);
        }

        panelCallback = new NativeSettingsCallback(this, ExplainConnectWifiActivity.class);
        application.registerActivityLifecycleCallbacks(panelCallback);
        Intent causeIntent = new Intent(context, ExplainConnectWifiActivity.class);
        causeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        causeIntent.putExtra("com.dordatix.wac.ui.SSID", ssid);
        context.startActivity(causeIntent);
        // Set after launching the screen, so connect stays blocked until NativeSettingsCallback or
        // reset clears the flag.
        pickerOpen = true;
    }

    /**
     * Entry waiting while an earlier specifier request is disconnected.
     */
    public ScanEntry pendingNetwork2 = null;
    public int pickerState = 0;
}
