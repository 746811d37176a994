/*
 * Entry point for Wi-Fi scanning and connecting. Each request first asks WifiToggler to turn Wi-Fi
 * on, then continues in a listener wrapper. connect continues through ConnectCallbackImpl into the
 * shared WifiConnector, whose outcomes come back through NetworkErrorCallbackImpl. scan continues
 * through ScanCallbackImpl into the scan manager, whose results come back through
 * ScanResultsCallbackImpl. Wrappers are cached in maps keyed by the caller's callback, and each
 * wrapper removes its own entry when it fires.
 */
package wifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.wifi.connectivity.InternetConnectivityActivity;
import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class WifiConnectivity {

    public final WifiManager wifiManager;
    public final Context context;

    public final WifiToggler connectionManager;
    public final WifiNetworkMonitorHolder settings;
    public final ScanManager scanner;
    public final WifiScanManagerFactory networkManager;
    public final ScanStrategyHolder connectivityCallbacks;

    // Listener wrappers, keyed by the caller's callback
    public final HashMap<ScanCallback, WifiToggler.WifiToggleListener> scanListeners;
    public final HashMap<ScanCallback, ScanManager.ScanResultsListener> scanResultListeners;
    public final HashMap<ConnectCallback, WifiToggler.WifiToggleListener> connectListeners;
    public final HashMap<ConnectCallback, WifiScanManagerFactory.ScanEventListener> errorListeners;
    public final HashMap<WifiEnableCallback, WifiToggler.WifiToggleListener> enableListeners;

    public WifiConnectivity(@NonNull final Context context) {
        this.connectionManager = new WifiToggler(context);

        this.scanner = new ScanManager(context);
        this.networkManager = new WifiScanManagerFactory(context);
        this.connectivityCallbacks = new ScanStrategyHolder(context);

        this.scanListeners = new HashMap<>();
        this.scanResultListeners = new HashMap<>();
        this.connectListeners = new HashMap<>();
        this.errorListeners = new HashMap<>();
        this.enableListeners = new HashMap<>();

        this.context = context;
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // The network monitor is shared per process: the first WifiConnectivity creates it with
        // its own context, and later instances reuse it.
        if (WifiNetworkMonitorHolder.instance == null) {
            WifiNetworkMonitorHolder.instance = new WifiNetworkMonitorHolder(context);
        }
        this.settings = WifiNetworkMonitorHolder.instance;

        // isStaConcurrencyForLocalOnlyConnectionsSupported exists only from Android 12 (S), so the
        // check and log are skipped on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean staConcurrenySupported = wifiManager.isStaConcurrencyForLocalOnlyConnectionsSupported();
            Logger.warn("Phone support Wifi Concurrently on peer to peer connection : " + staConcurrenySupported);
        }
    }


    /**
     * Chooses the system screen by API level: 33 and up get the network picker, 31 to 32 the Wi-Fi
     * panel, 29 to 30 the internet connectivity panel, and anything below 29 gets the app's
     * InternetConnectivityActivity in a new task.
     */
    public static void openWifiSettings(final AppCompatActivity activity) {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = new Intent(Settings.Panel.ACTION_WIFI);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
        }
        else {
            final Intent connectivityIntent = new Intent(activity, InternetConnectivityActivity.class);
            connectivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(connectivityIntent);
            // Returns here because intent is still null on this branch.
            return;
        }

        activity.startActivity(intent);
    }

    /**
     * Same idea as openWifiSettings, except that levels 29 to 32 all get the Wi-Fi panel and only
     * the fallback intent carries NEW_TASK.
     */
    public static void openWifiSettingsFromContext(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.startActivity(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.startActivity(new Intent(Settings.Panel.ACTION_WIFI));
        } else {
            final Intent connectivityIntent = new Intent(context, InternetConnectivityActivity.class);
            connectivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(connectivityIntent);
        }
    }

    public final void connect(final ScanEntry network, final ConnectCallback callback) {
        // A wrapper still pending for this callback is reused, so a second connect before Wi-Fi is
        // reported on keeps the network given by the first call, since the wrapper was built with
        // it.
        WifiToggler.WifiToggleListener enableCallback = connectListeners.get(callback);
        if (enableCallback == null) {
            enableCallback = new ConnectCallbackImpl(network, callback);
            connectListeners.put(callback, enableCallback);
        }

        // The connection continues only in ConnectCallbackImpl.onResult, or ends in its onError,
        // once the toggler answers.
        connectionManager.requestWifiState(true, enableCallback);
    }

    public final void scan(final ScanCallback callback) {
        WifiToggler.WifiToggleListener enableCallback = scanListeners.get(callback);
        if (enableCallback == null) {
            enableCallback = new ScanCallbackImpl(callback);
            scanListeners.put(callback, enableCallback);
        }
        // The scan request continues in ScanCallbackImpl once the toggler answers.
        connectionManager.requestWifiState(true, enableCallback);
    }

    /**
     * Keeps the strongest result for each non-empty SSID, then sorts strongest first. For example,
     * A at -70, A at -50, B at -60 and one with an empty SSID give [A -50, B -60]. A null from the
     * wifi manager becomes a new empty list; an empty list is returned unchanged.
     */
    public final List<ScanResult> getScanResults() {
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null && !results.isEmpty()) {
            final HashMap<String, ScanResult> newResults = new HashMap<String, ScanResult>();
            for (final ScanResult result : results) {
                if (!TextUtils.isEmpty(result.SSID)) {
                    final ScanResult knownResult = newResults.get(result.SSID);
                    // Strict less-than keeps the first result seen when two have the same level.
                    if (knownResult == null || knownResult.level < result.level) {
                        newResults.put(result.SSID, result);
                    }
                }
            }

            results = new ArrayList<>(newResults.values());
            Collections.sort(results, new ScanLevelComparator());

        }

        return results != null ? results : new ArrayList<>();
    }

    /**
     * Stops the toggler's pending enable, clears the scanner and resets the connector; the
     * callback maps are left unchanged.
     */
    public final void cancelAll() {
        Logger.debug("Clearing internal - stopping every operation in progress");
        connectionManager.controller.cancelPending();
        scanner.scanner.clear();
        networkManager.scanner.reset(false);
    }

    public interface WifiEnableCallback {

        void onSuccess(boolean wasEnabled);

        void onFailure(int errorCode);

    }

    public interface ScanCallback {

        void onScanResults(List<ScanResult> scanResults);

        void onScanFailed();

    }

    public interface ConnectCallback {

        void onConnected();

        void onError(int errorCode);

    }

    public interface CompletionCallback {

        void onComplete();

    }

    /**
     * Told each time the phone's Wi-Fi connection changes (the network monitor's listeners,
     * registered in its networks list as a pair with its connected flag).
     */
    public interface DisconnectCallback {

        void onStateChanged();

    }

    /**
     * Removes its enableListeners entry before forwarding, so the same callback can start a fresh
     * request from inside onSuccess or onFailure.
     */
    public final class EnableCallbackImpl implements WifiToggler.WifiToggleListener {

        public final WifiEnableCallback callback;

        public EnableCallbackImpl(final WifiEnableCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onResult(final boolean enabled) {
            enableListeners.remove(this.callback);

            this.callback.onSuccess(enabled);
        }

        @Override
        public final void onError(final int errorCode) {
            enableListeners.remove(this.callback);

            // Toggler errors 2 and 3 pass through unchanged; any other code, including 1, becomes
            // 1.
            int mappedCode = 1;
            switch (errorCode) {
                case 2:
                    mappedCode = 2;
                    break;
                case 3:
                    mappedCode = 3;
                    break;

            }

            this.callback.onFailure(mappedCode);
        }
    }

    /**
     * Runs once the toggler answers. It makes sure an error wrapper exists for the callback, fails
     * a different pending connection on the connector, then either reports success at once or
     * starts connecting.
     */
    public final class ConnectCallbackImpl implements WifiToggler.WifiToggleListener {

        public final ScanEntry network;
        public final ConnectCallback callback;

        public ConnectCallbackImpl(final ScanEntry network, final ConnectCallback callback) {
            this.network = network;
            this.callback = callback;
        }

        @Override
        public final void onResult(final boolean enabled) {
            // Removed first, so the next connect with this callback builds a new wrapper carrying
            // its own network.
            connectListeners.remove(this.callback);

            // The error wrapper is reused while its entry exists; NetworkErrorCallbackImpl removes
            // the entry when it reports.
            WifiScanManagerFactory.ScanEventListener cb = errorListeners.get(callback);
            if (cb == null) {
                // Register the error callback
                cb = new NetworkErrorCallbackImpl(this.callback);
                errorListeners.put(this.callback, cb);
            }

            final WifiConnector connector = networkManager.scanner;
            Logger.info("Requesting to connect to %s", this.network.ssid);
            final ArrayList<WifiScanManagerFactory.ScanEventListener> connectorListeners = connector.listeners;
            // Removed here and added again below, so the wrapper appears once in the connector's
            // list however many connects use this callback. It is also absent while the previous
            // request is failed.
            connectorListeners.remove(cb);
            final ScanEntry previous = connector.pendingNetwork;
            if (previous == null) {
                Logger.info("No previous connection to cancel");
            } else {
                final String previousSsid = previous.ssid;
                // A different SSID fails the previous request with 1, and a different BSSID fails
                // it with 2; both can fire. For example, previous A with a null BSSID and new B
                // with a null BSSID gives only 1, because TextUtils.equals treats two nulls as
                // equal.
                if (!this.network.ssid.equals(previousSsid)) {
                    Logger.info("Cancel previous connection %s due to new SSID", previousSsid);
                    connector.notifyFailure(1);
                }
                if (!TextUtils.equals(previous.bssid, this.network.bssid)) {
                    Logger.info("Cancel previous connection %s due to new PWD", previousSsid);
                    connector.notifyFailure(2);
                }
            }
            // Set before the connected check, so NetworkRequestCallback.onAvailable later compares
            // against this network's SSID.
            connector.pendingNetwork = this.network;
            if (connector.isConnectedTo(this.network)) {
                Logger.info("Already connected to the requested wifi");
                // cb is added before notifySuccess in this branch and before connect in the other,
                // so it is in the list when the outcome is reported.
                connectorListeners.add(cb);
                connector.notifySuccess();
            } else {
                connectorListeners.add(cb);
                connector.connect(connector.pendingNetwork);
            }
        }

        @Override
        public final void onError(final int errorCode) {
            connectListeners.remove(this.callback);

            // Same mapping as EnableCallbackImpl: 2 and 3 are kept, anything else becomes 1.
            int mappedCode = 1;
            switch (errorCode) {
                case 2:
                    mappedCode = 2;
                    break;
                case 3:
                    mappedCode = 3;
                    break;

            }

            this.callback.onError(mappedCode);
        }
    }

    /**
     * Runs once the toggler answers and hands the scan to the scanner with a cached results
     * wrapper for the same callback.
     */
    public final class ScanCallbackImpl implements WifiToggler.WifiToggleListener {

        public final ScanCallback callback;

        public ScanCallbackImpl(final ScanCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onResult(final boolean enabled) {
            // Removed first, so a later scan with this callback goes through the toggler again
            // with a new wrapper.
            scanListeners.remove(this.callback);

            ScanManager.ScanResultsListener internalListener = scanResultListeners.get(this.callback);
            if (internalListener == null) {
                internalListener = new ScanResultsCallbackImpl(this.callback);
                scanResultListeners.put(this.callback, internalListener);
            }

            scanner.scanner.requestScan(internalListener);
        }

        @Override
        public final void onError(final int errorCode) {
            scanListeners.remove(this.callback);
            this.callback.onScanFailed();
        }
    }

    /**
     * Forwards scan results or failure to the caller, removing its map entry first so the callback
     * can scan again.
     */
    public final class ScanResultsCallbackImpl implements ScanManager.ScanResultsListener {

        public final ScanCallback callback;

        public ScanResultsCallbackImpl(final ScanCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onError(final int errorCode) {
            scanResultListeners.remove(this.callback);
            this.callback.onScanFailed();
        }

        @Override
        public final void onResults(final List<ScanResult> scanResults) {
            scanResultListeners.remove(this.callback);
            this.callback.onScanResults(scanResults);
        }
    }

    /**
     * Converts connector outcomes into the caller's codes: 1 to 7 become 8 to 14 (for example, 3
     * becomes 10), and anything else becomes 15.
     */
    public final class NetworkErrorCallbackImpl implements WifiScanManagerFactory.ScanEventListener {

        public final ConnectCallback callback;

        public NetworkErrorCallbackImpl(final ConnectCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onConnected(final String deviceName, final String ssid) {
            // Removing the entry lets the next connect with this callback register a new error
            // wrapper.
            errorListeners.remove(this.callback);
            this.callback.onConnected();
        }

        @Override
        public final void onFailure(final int errorCode) {
            errorListeners.remove(this.callback);

            int mappedCode = 15;
            switch (errorCode) {
                case 1:
                    mappedCode = 8;
                    break;
                case 2:
                    mappedCode = 9;
                    break;
                case 3:
                    mappedCode = 10;
                    break;
                case 4:
                    mappedCode = 11;
                    break;
                case 5:
                    mappedCode = 12;
                    break;
                case 6:
                    mappedCode = 13;
                    break;
                case 7:
                    mappedCode = 14;
                    break;
            }

            this.callback.onError(mappedCode);
        }
    }

}
