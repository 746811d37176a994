/*
 * Tracks the current wifi network for platforms before S from ConnectivityManager callbacks and
 * WifiManager's connection info. The callback exists from construction, but it reports only after
 * WifiNetworkMonitorHolder registers it. Until then, the registered queries throw. Each network
 * change posts a listener update to the main thread.
 */
package wifi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.dordatix.logger.Logger;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LegacyWifiMonitor implements WifiNetworkMonitorHolder.WifiInfoProvider {
    public final WifiManager wifiManager;
    public final ConnectivityManager connectivityManager;

    /**
     * The last wifi network reported by the callback, or null after it is lost or after
     * unregister.
     */
    public Network network;
    // Whether the network callback has ever been registered.
    public boolean available;
    /**
     * Asks for every network with the wifi transport.
     */
    public final NetworkRequest networkRequest;
    // Whether the network callback is currently registered.
    public boolean registered;
    /**
     * Built once and reused, so register and unregister always use the same instance.
     */
    public final ConnectivityManager.NetworkCallback networkCallback;

    public final ArrayList networks;

    public final Handler handler;
    public final Context context;

    public LegacyWifiMonitor(final Context context,
                             final ConnectivityManager connectivityManager,
                             final WifiManager wifiManager) {
        this.wifiManager = wifiManager;
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.available = false;
        this.networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        // createCallback is overridable, so a subclass's version runs here before the subclass
        // constructor has set its own fields. That callback must not touch those fields until it
        // fires.
        this.networkCallback = this.createCallback();
        this.networks = new ArrayList();
        // Bound to the main looper, so every posted update runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public WifiInfo getCurrentWifiInfo() {
        // Goes through getConnectionInfo, which does not call checkRegistered and so works before
        // registration.
        return this.getConnectionInfo();
    }

    @Override
    public List<Pair<Network, WifiInfo>> getConnectedNetworks() {
        // Passing false keeps a network whose SSID is the unknown placeholder.
        return this.getFilteredNetworks(false);
    }

    /**
     * Repeat calls are harmless: the callback is unregistered only while registered, but the
     * tracked network is always cleared. available stays true.
     */
    public void unregister() {
        Logger.debug("Unregister from network updates");
        if (this.registered) {
            this.registered = false;
            this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        }

        this.network = null;
    }

    public WifiInfo getConnectionInfo() {
        final WifiInfo info = this.wifiManager.getConnectionInfo();
        // The placeholder SSID is mapped to null, so callers see null both for no info and for a
        // hidden name.
        return info != null && "<unknown ssid>".equals(info.getSSID()) ? null : info;
    }

    /**
     * available is set on the first registration and never cleared, so this check still passes
     * after unregister.
     */
    public final void checkRegistered() {
        if (!this.available) {
            throw new IllegalStateException("Network callback never registered, no network info could be returned");
        }
    }

    /**
     * Returns at most one pair, the tracked network with the current connection info. For example,
     * if a network is tracked and the SSID is the placeholder, true gives an empty list and false
     * gives one pair.
     */
    public List<Pair<Network, WifiInfo>> getFilteredNetworks(final boolean excludeUnknown) {
        this.checkRegistered();
        // checkPermissions only logs, so a missing grant still returns results.
        this.checkPermissions();

        final WifiInfo info = this.wifiManager.getConnectionInfo();
        if (this.network != null && info != null && (!excludeUnknown || !"<unknown ssid>".equals(info.getSSID()))) {
            return Collections.singletonList(new Pair<>(this.network, info));
        }

        // A new mutable list, unlike the immutable singleton list above.
        return new ArrayList();
    }

    /**
     * Each change updates the tracked network and then posts an update. Listeners therefore read
     * the new state on the main thread.
     */
    public ConnectivityManager.NetworkCallback createCallback() {
        return new ConnectivityManager.NetworkCallback() {
            public final void onAvailable(final Network network) {
                super.onAvailable(network);
                Logger.verbose("On Network available : %s", network);
                // Both onAvailable and onCapabilitiesChanged make the reporting network the
                // tracked one, so with several wifi networks the last one reported wins.
                LegacyWifiMonitor.this.network = network;
                LegacyWifiMonitor.this.postUpdate();
            }

            public final void onCapabilitiesChanged(final Network network, final NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
                Logger.verbose("On Network capabilities changed : %s", network);
                LegacyWifiMonitor.this.network = network;
                LegacyWifiMonitor.this.postUpdate();
            }

            public final void onLost(final Network network) {
                super.onLost(network);
                Logger.verbose("On Network lost : %s", network);
                // Only the loss of a Network equal to the tracked one clears it, and losing
                // any other network is ignored.
                if (network.equals(LegacyWifiMonitor.this.network)) {
                    LegacyWifiMonitor.this.network = null;
                    LegacyWifiMonitor.this.postUpdate();
                }
            }
        };
    }

    /**
     * The connected flag of the listener entry being notified: PairDispatchRunnable sets it from
     * the entry before it calls the entry's listener.
     */
    public boolean connected;

    /**
     * Set by PairDispatchRunnable for each entry before that entry's listener is called.
     */
    public final void setConnected(final boolean connected) {
        this.connected = connected;
    }

    /**
     * Tells every registered listener the current state again (posted to the main thread), as a
     * listener just added expects.
     */
    public final void refresh() {
        this.postUpdate();
    }

    /**
     * Each call posts a new runnable, so several quick changes cause several dispatches, run in
     * posting order.
     */
    public final void postUpdate() {
        this.handler.post(new PairDispatchRunnable(this, 0));
    }

    /**
     * Only logs a warning for a missing fine-location grant or a disabled location service. It
     * neither throws nor requests anything, so callers go on either way.
     */
    public final void checkPermissions() {
        final Context context = this.context;
        boolean hasPermission = ContextCompat.checkSelfPermission(
                context,
                "android.permission.ACCESS_FINE_LOCATION"
        ) == PackageManager.PERMISSION_GRANTED;

        if (!hasPermission) {
            Logger.warn("scan wifi permission missing, trying to request it from user");
        }

        // Reuses the flag for the location-service check after the grant result has been logged.
        hasPermission = LocationUtils.isLocationEnabled(context);
        if (!hasPermission) {
            Logger.warn("Location service disabled, trying to request it from user");
        }
    }
}
