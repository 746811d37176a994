/*
 * Drives a connection through saved WifiConfiguration entries and reports the outcome to
 * listeners. connect reuses a saved configuration for the SSID, or builds and adds one;
 * enableNetwork then registers StateChangeReceiver and arms two timeout tasks. Each network-state
 * broadcast passes through onStateChanged to handleNetworkState, which ends in notifySuccess or
 * notifyFailure. Both copy the listeners, call reset and then notify, so the connector is idle
 * before any listener runs. Failure reasons used here: 3 enable refused, 4 no configuration, 5 add
 * refused, 6 dropped while authenticating, 7 dropped while obtaining an address.
 */
package wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.dordatix.logger.Logger;
import tasks.ConnectTimeoutTask;
import tasks.StatusCheckTask;

import java.util.ArrayList;
import java.util.List;

public class WifiConnector extends WifiScanManagerFactory.BaseScanHelper {

    public final Context context;
    public final WifiManager wifiManager;
    public final ConnectivityManager connectivityManager;
    public final Handler handler;

    /**
     * Raw list of WifiScanManagerFactory.ScanEventListener; reset empties it after each outcome.
     */
    public final ArrayList listeners;

    /**
     * Pairs the register and unregister calls for stateReceiver, since unregistering a receiver
     * that isn't registered throws.
     */
    public boolean receiverRegistered;
    /**
     * Set when connect adds a new configuration, so reset(false) removes that one and leaves
     * networks found already saved alone.
     */
    public boolean networkAdded;

    /**
     * The network ID of the attempted connection.
     */
    public int networkId;

    /**
     * The last detailed state received for the requested network.
     */
    public NetworkInfo.DetailedState detailedState;

    public final StateChangeReceiver stateReceiver;
    public final ConnectTimeoutTask connectTimeoutTask;
    public final StatusCheckTask statusCheckTask;

    /**
     * Target of the attempt; onStateChanged ignores every broadcast while it is null.
     */
    public ScanEntry pendingNetwork;

    public WifiConnector(final Context context, final WifiManager wifiManager, final ConnectivityManager connectivityManager, final Handler handler) {
        this.context = context;
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
        this.handler = handler;

        this.listeners = new ArrayList();

        this.receiverRegistered = false;
        this.networkAdded = false;

        // -1 marks no network, the same value addNetwork returns on failure.
        this.networkId = -1;
        // Because the state starts at IDLE, the first disconnect-type broadcast can't be read as a
        // credential or DHCP failure.
        this.detailedState = NetworkInfo.DetailedState.IDLE;

        this.stateReceiver = new StateChangeReceiver();
        this.connectTimeoutTask = new ConnectTimeoutTask(this, 1);
        this.statusCheckTask = new StatusCheckTask(this, 1);
    }


    /**
     * Reads the SSID and BSSID from getWifiInfo before reset clears anything, then reports them to
     * every listener that was registered.
     */
    public void notifySuccess() {
        final WifiInfo info = getWifiInfo();
        final String ssid = WifiConfigUtils.unquote(info.getSSID());
        final String bssid = info.getBSSID();

        // Copy listeners & clear the internal state before notifying the listeners
        final ArrayList listeners = new ArrayList(this.listeners);
        // A success keeps any configuration this attempt added.
        reset(true);

        for (WifiScanManagerFactory.ScanEventListener listener : (ArrayList<WifiScanManagerFactory.ScanEventListener>) listeners) {
            listener.onConnected(ssid, bssid);
        }
    }


    public final void notifyFailure(int reason) {
        // Copy listeners & clear the internal state before notifying the listeners
        final ArrayList listeners = new ArrayList(this.listeners);
        // A failure removes any configuration this attempt added.
        reset(false);

        for (WifiScanManagerFactory.ScanEventListener listener : (ArrayList<WifiScanManagerFactory.ScanEventListener>) listeners) {
            listener.onFailure(reason);
        }
    }

    /**
     * Reset connection state internals and stop connection process if ongoing.
     */
    public void reset(boolean keepNetwork) {
        Logger.info("Clearing internal - stopping every connection attempt in progress");

        listeners.clear();

        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(stateReceiver);
        }

        // Only networks added by connect are removed, and only on failure; networkId must still
        // hold their id here, so it is reset after this call.
        if (networkAdded && !keepNetwork) {
            wifiManager.removeNetwork(networkId);
        }

        pendingNetwork = null;

        detailedState = NetworkInfo.DetailedState.IDLE;
        networkId = -1;
        networkAdded = false;

        // Cancels both timers so a late timeout can't fire for an attempt that has already ended.
        handler.removeCallbacks(connectTimeoutTask);
        handler.removeCallbacks(statusCheckTask);
    }


    /**
     * Enable the passed network and start the connection timeouts
     *
     * @param config the configuration to enable
     */
    public final void enableNetwork(WifiConfiguration config) {
        // Stored first, so that if the enable is refused, notifyFailure removes the right added
        // network.
        networkId = config.networkId;
        if (!receiverRegistered) {
            receiverRegistered = true;
            final IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            context.registerReceiver(stateReceiver, filter);
        }
        // Disable others networks and enable this one
        final boolean enable = wifiManager.enableNetwork(config.networkId, true);
        // A refused enable fails at once with reason 3.
        if (!enable) {
            notifyFailure(3);
        } else {
            // Each timer is rearmed rather than stacked: the connect timeout fires after 35 s and
            // the status check after 10 s, both counted from this call.
            handler.removeCallbacks(connectTimeoutTask);
            handler.postDelayed(connectTimeoutTask, 35000L);
            handler.removeCallbacks(statusCheckTask);
            handler.postDelayed(statusCheckTask, 10000L);
        }
    }


    /**
     * Overridable source of connection info; notifySuccess and isConnectedTo read it here.
     */
    public WifiInfo getWifiInfo() {
        return wifiManager.getConnectionInfo();
    }


    /**
     * Detect that device is connected to expected network ssid
     */
    public boolean isConnectedTo(ScanEntry network) {
        // Both checks must pass: the unquoted SSID must equal the entry's, and the active network
        // must report connected. A matching SSID on a link that is still connecting gives false.
        final WifiInfo info = getWifiInfo();
        final NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        final String connectedSsid = WifiConfigUtils.unquote(info.getSSID());
        return (network.ssid).equals(connectedSsid) && netInfo != null && netInfo.isConnected();
    }


    /**
     * A class which listens network state changes and notify to know if device is connected/connecting to requested network.
     *
     */
    public final class StateChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            // Other actions are ignored, although the registered filter delivers only this one.
            if (!WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                return;
            }
            // The NetworkInfo extra may be absent; onStateChanged ignores null.
            final NetworkInfo netInfo = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            onStateChanged(netInfo);
        }
    }


    public final void onStateChanged(NetworkInfo netinfo) {
        // Only Wi-Fi NetworkInfo is considered; null and other network types are dropped without a
        // log.
        if (netinfo != null &&
                netinfo.getType() == ConnectivityManager.TYPE_WIFI) {

            String stateExtra = netinfo.getExtraInfo();
            // When the broadcast names a network, only a match with pendingNetwork is handled; a
            // different name is ignored without trying the fallback below.
            if (stateExtra != null) {
                final String notifiedSsid = WifiConfigUtils.unquote(stateExtra);
                if (pendingNetwork != null && pendingNetwork.ssid.equals(notifiedSsid)) {
                    Logger.verbose("network state received for : %s - %s", stateExtra, netinfo);
                    handleNetworkState(netinfo);
                    return;
                }
            }

            // Without extra info, compare with the currently connected network
            if (stateExtra == null) {
                final WifiInfo currentInfo = getWifiInfo();
                if (currentInfo != null && pendingNetwork != null) {
                    String currentSsid = WifiConfigUtils.unquote(currentInfo.getSSID());
                    if (pendingNetwork.ssid.equals(currentSsid)) {
                        handleNetworkState(netinfo);
                        return;
                    }
                }
                Logger.verbose("network state received and ignored %s", netinfo);
            } else {
                Logger.verbose("network state received and ignored for : %s - %s", stateExtra, netinfo);
            }
        }
    }

    /**
     * The previous detailedState decides how a drop is read. For example, AUTHENTICATING followed
     * by DISCONNECTED gives notifyFailure(6), OBTAINING_IPADDR followed by FAILED gives 7, and a
     * drop after any other state is only recorded.
     */
    public final void handleNetworkState(NetworkInfo netinfo) {
        if (netinfo.isConnected()) {
            notifySuccess();
        } else {

            switch (detailedState) {
                // ---------------------------
                // Wrong security credentials
                // ---------------------------
                case AUTHENTICATING: {
                    final NetworkInfo.DetailedState status = netinfo.getDetailedState();
                    if (status == NetworkInfo.DetailedState.DISCONNECTING ||
                            status == NetworkInfo.DetailedState.DISCONNECTED ||
                            status == NetworkInfo.DetailedState.FAILED) {
                        notifyFailure(6);
                    }
                    break;
                }
                // ---------------------------
                // Failure in DHCP process
                // ---------------------------
                case OBTAINING_IPADDR: {
                    final NetworkInfo.DetailedState status = netinfo.getDetailedState();
                    if (status == NetworkInfo.DetailedState.DISCONNECTING ||
                            status == NetworkInfo.DetailedState.DISCONNECTED ||
                            status == NetworkInfo.DetailedState.FAILED) {
                        notifyFailure(7);
                    }
                    break;
                }
                default:
                    // Not interesting
                    break;
            }

            // Recorded after the switch so the next broadcast is judged against this state; this
            // line runs after a failure's reset too.
            detailedState = netinfo.getDetailedState();
            Logger.debug("Connecting to the requested network : %s", detailedState.name());
        }
    }

    /**
     * Looks up a saved configuration by unquoted SSID and takes the first match; only when none
     * exists is a configuration built and added.
     */
    public void connect(final ScanEntry entry) {
        final String desiredSsid = entry.ssid;
        WifiConfiguration configuration = null;
        final List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (int i = 0, length = configs.size(); i < length; i++) {
                WifiConfiguration config = configs.get(i);
                final String configSsid = WifiConfigUtils.unquote(config.SSID);

                if (desiredSsid.equals(configSsid)) {
                    Logger.verbose("wifi network already configured on the device : %s", config.SSID);
                    configuration = config;
                    break;
                }
            }
        }
        String wantedNetworkSSID = entry.ssid;
        if (configuration != null) {
            Logger.debug("Starting connection to previous configured network %s", wantedNetworkSSID);
            enableNetwork(configuration);
        } else {
            Logger.debug("Creating new network configuration for %s", wantedNetworkSSID);
            WifiConfiguration config = null;
            boolean inScanResults = false;
            final List<ScanResult> results = wifiManager.getScanResults();
            for (ScanResult result : results) {
                final String resultSSID = WifiConfigUtils.unquote(result.SSID);
                if (wantedNetworkSSID.equals(resultSSID)) {
                    // Uses the scan result's raw SSID and its security capabilities, with the
                    // BSSID taken from the entry.
                    config = WifiConfigUtils.buildConfiguration(result.SSID, result.capabilities, entry.bssid);
                    inScanResults = true;
                    break;
                }
            }

            // Not in the scan results: build the configuration from the entry itself
            if (!inScanResults) {
                // Without a scan result, the entry's own capabilities string describes the
                // security.
                config = WifiConfigUtils.buildConfiguration(wantedNetworkSSID, entry.capabilities, entry.bssid);
            }

            // buildConfiguration returned nothing usable, so the attempt fails with reason 4
            // before anything is added to WifiManager.
            if (config == null) {
                notifyFailure(4);
                return;
            }

            Logger.debug("Adding new network configuration for  %s", wantedNetworkSSID);

            int netId = wifiManager.addNetwork(config);

            // addNetwork refused the configuration (-1): the attempt fails with reason 5, and
            // networkAdded stays false so reset removes nothing.
            if (netId == -1) {
                notifyFailure(5);
                return;
            }
            Logger.debug("Starting connection to newly configured network %s", wantedNetworkSSID);
            // Flagged before enableNetwork so that a refused enable removes this new
            // configuration.
            networkAdded = true;
            // enableNetwork reads the id from config.networkId, so the id returned by addNetwork
            // is written back first.
            config.networkId = netId;
            enableNetwork(config);
        }
    }
}
