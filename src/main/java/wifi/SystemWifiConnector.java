/*
 * Confirms connections on API 31 (S) by watching Wi-Fi networks rather than trusting the
 * connection info. connect runs the parent's flow, then registers networkCallback. Capability
 * updates to that callback, like each ConnectionCheckTask run, look up the pending network with
 * findWifiBySsid in repository.monitor's connected list. notifySuccess reports only once that
 * lookup succeeds; otherwise it sets waitingForCapabilities and starts the check task. reset
 * unregisters the callback and empties the handler.
 */
package wifi;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.util.Pair;

import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.PatternSyntaxException;

@TargetApi(Build.VERSION_CODES.S)
public final class SystemWifiConnector extends PanelWifiConnector {

    public final WifiNetworkMonitorHolder repository;

    /**
     * The same ConnectivityManager as the base field; networkCallback is registered and
     * unregistered through this reference.
     */
    public final ConnectivityManager connectivityManager2;
    /**
     * Pairs the register and unregister calls, since unregistering a callback that isn't
     * registered throws.
     */
    public boolean callbackRegistered;

    /**
     * Matches any Wi-Fi network; the callback filters by the pending SSID itself.
     */
    public final NetworkRequest networkRequest;
    public final ConnectionCheckTask checkTask;
    public final ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Set while a success waits for the monitor to list the network; capability updates are
     * ignored otherwise.
     */
    public boolean waitingForCapabilities;
    /**
     * Retry counter for ConnectionCheckTask, which fails once the counter reaches 5.
     */
    public int attempts;

    public static final long CHECK_INTERVAL_MS = TimeUnit.SECONDS.toMillis(2);

    public SystemWifiConnector(final Context context, final WifiManager wifiManager, final ConnectivityManager connectivityManager, final Handler handler, final NetworkConnector nativeConnector, final WifiNetworkMonitorHolder repository) {
        super(context, wifiManager, connectivityManager, handler, nativeConnector);
        this.connectivityManager2 = connectivityManager;
        this.repository = repository;
        attempts = 0;
        checkTask = new ConnectionCheckTask(this);
        callbackRegistered = false;
        waitingForCapabilities = false;
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        networkRequest = builder.build();
        // FLAG_INCLUDE_LOCATION_INFO keeps location-sensitive fields, such as the SSID, in the
        // capabilities delivered to this callback.
        networkCallback = new ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {

            @Override
            public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
                if (waitingForCapabilities) {
                    final ScanEntry pending = pendingNetwork;
                    if ((pending != null ? findWifiBySsid(pending.ssid) : null) != null) {
                        notifySuccess();
                    }
                }
            }
        };
    }


    @Override
    public final void notifySuccess() {
        Logger.verbose("broadcastSuccess called, need last check to be sure that we are on the network");
        // A null pendingNetwork also takes the waiting path below.
        final WifiInfo info = pendingNetwork != null ? findWifiBySsid(pendingNetwork.ssid) : null;
        if (info != null) {
            final String ssid = WifiConfigUtils.unquote(info.getSSID());
            final String bssid = info.getBSSID();
            Logger.info("Connection successful to network %s", ssid);

            // Copy listeners & clear the internal state before notifying the listeners
            final ArrayList listeners = new ArrayList(this.listeners);
            // reset(true) keeps a configuration added by this attempt and removes checkTask from
            // the handler.
            reset(true);

            for (WifiScanManagerFactory.ScanEventListener listener : (ArrayList<WifiScanManagerFactory.ScanEventListener>) listeners) {
                listener.onConnected(ssid, bssid);
            }
        } else {
            Logger.info("Want to broadcast success but concerned wifi not returned at the moment.");
            waitingForCapabilities = true;
            // ConnectionCheckTask and the capability callback keep calling this method until the
            // network appears or the attempts run out.
            handler.postDelayed(checkTask, CHECK_INTERVAL_MS);
        }
    }

    @Override
    public final void reset(boolean isSuccess) {
        super.reset(isSuccess);
        waitingForCapabilities = false;
        // Drop every pending task on the handler
        handler.removeCallbacksAndMessages(null);
        if (callbackRegistered) {
            callbackRegistered = false;
            connectivityManager2.unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * Detect that device is connected to expected network ssid
     */
    @Override
    public final boolean isConnectedTo(ScanEntry network) {
        // Connected means listed by the monitor and matched by findWifiBySsid, either exactly or
        // as a pattern.
        final String connectedSsid = network.ssid;
        return findWifiBySsid(connectedSsid) != null;
    }

    @Override
    public final void connect(ScanEntry entry) {
        super.connect(entry);
        Logger.info("Performing connection on network %s", entry.ssid);
        // Registered after the parent has started the attempt; the flag avoids registering the
        // callback twice.
        if (!callbackRegistered) {
            callbackRegistered = true;
            connectivityManager2.registerNetworkCallback(networkRequest, networkCallback, handler);
        }
    }

    /**
     * Returns the first monitored connection whose unquoted SSID equals ssid or fully matches it
     * as a regular expression, or null if none does. For example, ssid "Cam-.*" matches a
     * connected "Cam-12AB", while "Cam(" is not a valid pattern and matches only itself.
     */
    public final WifiInfo findWifiBySsid(String ssid) {
        for (Pair entry : repository.monitor.getConnectedNetworks()) {
            WifiInfo info = (WifiInfo) entry.second;
            // The pending SSID is also tried as a regular expression: the station's access point
            // is requested by its name pattern. An SSID that is no valid pattern matches only itself.
            if (info != null && (ssid.equals(WifiConfigUtils.unquote(info.getSSID())) || matchesPattern(WifiConfigUtils.unquote(info.getSSID()), ssid))) {
                Logger.debug("Matching wifi found for SSID %s : %s", ssid, info);
                return info;
            }
        }
        Logger.debug("No matching wifi found for SSID %s", ssid);
        return null;
    }

    private static boolean matchesPattern(String connectedSsid, String pattern) {
        try {
            return connectedSsid.matches(pattern);
        } catch (PatternSyntaxException e) {
            return false;
        }
    }

}
